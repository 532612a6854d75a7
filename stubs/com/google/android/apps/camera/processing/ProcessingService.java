// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package com.google.android.apps.camera.processing;

public class ProcessingService {
    /** Set by the host while a capture is being processed. */
    public static boolean x;
}
