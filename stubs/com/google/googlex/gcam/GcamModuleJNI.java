// Stand-in for the host camera app's native calibration binding; it keeps values in Java objects.
package com.google.googlex.gcam;

/**
 * Each method ignores its long pointer arguments and sets a field or list of the passed Java
 * object, unlike the native binding, which writes through those pointers.
 */
public class GcamModuleJNI {
    public static void QcColorCalibration_IlluminantData_rg_ratio_set(long ptr, QcColorCalibration.IlluminantData data, float ratio) {
        data.rgRatio = ratio;
    }

    public static void QcColorCalibration_IlluminantData_bg_ratio_set(long ptr, QcColorCalibration.IlluminantData data, float ratio) {
        data.bgRatio = ratio;
    }

    public static void QcIlluminantVector_add(long ptr, QcIlluminantVector vector, long dataPtr, QcColorCalibration.IlluminantData data) {
        vector.entries.add(data);
    }

    public static void QcColorCalibration_illuminant_data_set(long ptr, QcColorCalibration calibration, long vectorPtr, QcIlluminantVector vector) {
        calibration.illuminantData = vector;
    }

    public static void StaticMetadata_qc_color_calibration_set(long ptr, StaticMetadata metadata, long calibrationPtr, QcColorCalibration calibration) {
        metadata.qcColorCalibration = calibration;
    }
}
