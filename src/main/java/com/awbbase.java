/*
 * Builds the white-balance calibration for the native gcam pipeline and stores it in the
 * StaticMetadata that the caller passes in. Lens facing and settings values pick one R/G and B/G
 * table pair from awbdata. Each index across the pair becomes one illuminant entry in a
 * QcIlluminantVector, which is wrapped in a QcColorCalibration. The metadata object is changed in
 * place, and nothing is returned.
 */
package com;

import android.hardware.camera2.CameraCharacteristics;

import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.QcIlluminantVector;
import com.google.googlex.gcam.StaticMetadata;

import unnamed.chn;
import unnamed.cip;
import unnamed.goo;
import unnamed.mjz;
import unnamed.moo;
import unnamed.oae;

public class awbbase {
    public static void getQcColorCalibrationMod(StaticMetadata metadata, mjz characteristics, moo options) {
        int n;
        float[] rgRatios;
        float[] bgRatios;
        int i;
        // On the front camera, index 3 is used unless goo.AWBMod is nonzero.
        if (characteristics.a(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT){
            // The front selector value is used only when goo.AWBMod is nonzero.
            n = oae.c(cip.y(chn.au));
            if (goo.AWBMod == 0) {
                i = 3;
            }else{
                i = n;
            }
        } else {
            // On the rear camera the chn.ba value decides where the index comes from: 2 reads the
            // tele preference, 3 reads the wide preference, and any other value uses the chn.av
            // selector. For example, chn.ba at 2 with "pref_awb_tele_key" at 4 selects the IMX586
            // tables.
            n = oae.c(cip.y(chn.av));
            i = oae.c(cip.y(chn.ba));
            if (2 == i) {
                i = cip.w("pref_awb_tele_key");
            } else if (3 == i) {
                i = cip.w("pref_awb_wide_key");
            } else {
                i = n;
            }
        }

        // Indexes 1 to 4 pick a table pair, and any other value, including 0 or a negative, falls
        // back to the 2019 tables, the same as 3.
        switch (i){
            case 1:
                rgRatios = awbdata.NEXUS_EXPERIMENTAL_2016_WB_CALIB_R_G;
                bgRatios = awbdata.NEXUS_EXPERIMENTAL_2016_WB_CALIB_B_G;
                break;
            case 2:
                rgRatios = awbdata.NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G;
                bgRatios = awbdata.NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G;
                break;
            case 3:
                rgRatios = awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G;
                bgRatios = awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G;
                break;
            case 4:
                rgRatios = awbdata.SAVITAR_IMX586_WB_CALIB_R_G;
                bgRatios = awbdata.SAVITAR_IMX586_WB_CALIB_B_G;
                break;
            default:
                rgRatios = awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G;
                bgRatios = awbdata.NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G;
                break;
        }
        QcIlluminantVector vector = new QcIlluminantVector();
        // The loop takes its length from the B/G table but also indexes the R/G table with it, so
        // each pair must have equal lengths. The 2017 and 2019 pairs give five entries, and their
        // last two entries have both ratios zero; these are added like any other entry.
        n = bgRatios.length;
        for (i = 0; i < n; ++i) {
            // A new IlluminantData is made on each pass, so every vector entry is its own native
            // object.
            QcColorCalibration.IlluminantData data = new QcColorCalibration.IlluminantData();
            GcamModuleJNI.QcColorCalibration_IlluminantData_rg_ratio_set(data.a, data, rgRatios[i]);
            GcamModuleJNI.QcColorCalibration_IlluminantData_bg_ratio_set(data.a, data, bgRatios[i]);

            GcamModuleJNI.QcIlluminantVector_add(vector.a, vector, data.a, data);
        }

        QcColorCalibration calibration = new QcColorCalibration();
        GcamModuleJNI.QcColorCalibration_illuminant_data_set(calibration.a, calibration, vector.a, vector);

        calibration.a(1.0019569f);

        // Attaching the calibration to the metadata is the method's only output.
        GcamModuleJNI.StaticMetadata_qc_color_calibration_set(metadata.a, metadata, calibration.a, calibration);


    }
}
