// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/** Wraps a CameraCharacteristics. */
public class mjz {
    private final CameraCharacteristics characteristics;

    public mjz(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public <T> T b(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
