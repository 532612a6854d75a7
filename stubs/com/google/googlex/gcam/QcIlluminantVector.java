// Stand-in for the host camera app's native calibration binding; it keeps values in Java objects.
package com.google.googlex.gcam;

import java.util.ArrayList;
import java.util.List;

public class QcIlluminantVector {
    public long a;
    public final List<QcColorCalibration.IlluminantData> entries = new ArrayList<>();
}
