// Stand-in for the host camera app's native calibration binding; it keeps values in Java objects.
package com.google.googlex.gcam;

public class StaticMetadata {
    public long a;
    public QcColorCalibration qcColorCalibration;
}
