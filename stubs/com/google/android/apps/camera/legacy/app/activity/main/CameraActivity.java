// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;

public class CameraActivity extends Activity {
}
