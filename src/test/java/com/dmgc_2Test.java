/*
 * Tests dmgc_2's static logic using characteristics built by ShadowCameraCharacteristics, the
 * public pak.b.sabreFix flag and preferences stored through Prefs.put. Results are read back from
 * dmgc_2's static fields.
 */
package com;

import static com.Prefs.put;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.mjz;
import unnamed.pak;

@RunWith(RobolectricTestRunner.class)
public class dmgc_2Test {

    @Test
    public void getLensReadsIsoRatioAndFacing() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The upper bound 3200 is never read, so only 100 and 800 shape the expected ratio.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, 800);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        dmgc_2.GetLens(new mjz(characteristics));
        assertEquals(8f, dmgc_2.sGetMaxISO, 0);
        assertEquals(CameraCharacteristics.LENS_FACING_BACK, dmgc_2.sCam);
    }

    @Test
    public void sabreNeedsNoFixABackLensAndThePreference() {
        // The first call meets all three conditions; each later block breaks exactly one of them
        // and expects 0.
        pak.b.sabreFix = false;
        // 1 is LENS_FACING_BACK, the value GetLens would store for a back camera.
        dmgc_2.sCam = 1;
        put("pref_always_sabre", "1");
        assertEquals(1, dmgc_2.setSabre(0));

        pak.b.sabreFix = true;
        assertEquals(0, dmgc_2.setSabre(0));
        pak.b.sabreFix = false;
        dmgc_2.sCam = 0;
        assertEquals(0, dmgc_2.setSabre(0));
        dmgc_2.sCam = 1;
        put("pref_always_sabre", "0");
        assertEquals(0, dmgc_2.setSabre(0));
    }

    @Test
    public void whatActiveSetsOnlyTheFieldOfTheOptionType() {
        gpx awb = new gpx(gpz.GOOGLE_AWB);
        gpx astro = new gpx(gpz.ASTRO);
        dmgc_2.WhatActive(astro, gqa.ASTRO_ON);
        assertEquals(1, dmgc_2.sAstro);
        dmgc_2.WhatActive(awb, gqa.GOOGLE_AWB_AUTO);
        assertEquals(-1, dmgc_2.sGAWB);
        // sAstro keeps 1 because an AWB option touches only sGAWB.
        assertEquals(1, dmgc_2.sAstro);
        dmgc_2.WhatActive(awb, gqa.GOOGLE_AWB_ON);
        assertEquals(1, dmgc_2.sGAWB);
        // A state of the wrong option clears the field it lands on and leaves the other field
        // alone.
        dmgc_2.WhatActive(astro, gqa.GOOGLE_AWB_ON);
        assertEquals(0, dmgc_2.sAstro);
        assertEquals(1, dmgc_2.sGAWB);
        dmgc_2.WhatActive(awb, gqa.ASTRO_ON);
        assertEquals(0, dmgc_2.sGAWB);
    }
}
