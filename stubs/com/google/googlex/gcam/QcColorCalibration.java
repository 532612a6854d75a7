// Stand-in for the host camera app's native calibration binding; it keeps values in Java objects.
package com.google.googlex.gcam;

public class QcColorCalibration {
    public long a;
    public QcIlluminantVector illuminantData;
    /** The gr/gb factor. */
    public float grGb;

    public void a(float factor) {
        grGb = factor;
    }

    public static class IlluminantData {
        public long a;
        public float rgRatio;
        public float bgRatio;
    }
}
