// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

import android.hardware.camera2.CaptureResult;

/** Wraps a CaptureResult. */
public class mpb {
    private final CaptureResult result;

    public mpb(CaptureResult result) {
        this.result = result;
    }

    public <T> T a(CaptureResult.Key<T> key) {
        return result.get(key);
    }
}
