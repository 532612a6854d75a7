/*
 * Tests which awbdata white-balance table awbbase.getQcColorCalibrationMod copies into a
 * StaticMetadata, given the lens facing and the pref_awb and pref_aux_mode preferences. calibrate
 * builds characteristics holding only LENS_FACING, wraps them for the call and returns the filled
 * metadata. assertProfile then compares every illuminant entry's rg and bg ratios exactly with the
 * expected arrays, and checks grGb.
 */
package com;

import static com.Prefs.put;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;

import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.StaticMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.List;

import unnamed.mjz;
import unnamed.moo;

@RunWith(RobolectricTestRunner.class)
public class awbbaseTest {

    private static StaticMetadata calibrate(int lensFacing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacing);
        StaticMetadata metadata = new StaticMetadata();
        awbbase.getQcColorCalibrationMod(metadata, new mjz(characteristics), new moo());
        return metadata;
    }

    private static void assertProfile(StaticMetadata metadata, float[] rg, float[] bg) {
        List<QcColorCalibration.IlluminantData> entries = metadata.qcColorCalibration.illuminantData.entries;
        // The size check comes first, so a list of the wrong length fails before any entry is
        // indexed.
        assertEquals(bg.length, entries.size());
        for (int i = 0; i < bg.length; i++) {
            assertEquals(rg[i], entries.get(i).rgRatio, 0);
            assertEquals(bg[i], entries.get(i).bgRatio, 0);
        }
        assertEquals(1.0019569f, metadata.qcColorCalibration.grGb, 0);
    }

    @Test
    public void backLensTakesTheBackProfile() {
        put("pref_awb_back_key", "4");
        put("pref_aux_mode_key", "0");
        assertProfile(calibrate(CameraCharacteristics.LENS_FACING_BACK),
                awbdata.SAVITAR_IMX586_WB_CALIB_R_G, awbdata.SAVITAR_IMX586_WB_CALIB_B_G);
    }

    @Test
    public void teleLensTakesTheTeleProfile() {
        put("pref_awb_back_key", "4");
        // Aux mode 2 hands the choice to the tele key, so the back key's 4 no longer matters.
        put("pref_aux_mode_key", "2");
        put("pref_awb_tele_key", "1");
        assertProfile(calibrate(CameraCharacteristics.LENS_FACING_BACK),
                awbdata.NEXUS_EXPERIMENTAL_2016_WB_CALIB_R_G, awbdata.NEXUS_EXPERIMENTAL_2016_WB_CALIB_B_G);
    }

    @Test
    public void frontLensAndUnknownIndexTakeProfile3() {
        put("pref_awb_front_key", "4");
        assertProfile(calibrate(CameraCharacteristics.LENS_FACING_FRONT),
                awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G, awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G);

        // A back index with no table of its own falls back to the same table that the front key's
        // 4 selects.
        put("pref_awb_back_key", "9");
        assertProfile(calibrate(CameraCharacteristics.LENS_FACING_BACK),
                awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G, awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G);
    }
}
