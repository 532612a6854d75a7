/*
 * Robolectric tests of the auxmode lens bar: which icon it lights and which buttons it hides based
 * on preferences, and what a tap stores and shows while ProcessingService.x is true. They also
 * cover how front-lens and picture-size preferences map, and how mode switches through WhatMode
 * and dmgc_2 show or hide the bar. Each test inflates aux_bar in a fresh activity and reaches the
 * bar through auxmode.app. setUp enables all five buttons, and tearDown clears ProcessingService.x
 * so the busy state does not carry into another test.
 */
package com.draleria;

import static com.Prefs.get;
import static com.Prefs.put;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.WhatMode;
import com.dmgc_2;
import com.google.android.apps.camera.processing.ProcessingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class auxmodeTest {
    /**
     * Drawable base names for buttons 1 to 5 in order; a lit button uses the bare name and the
     * rest add _off.
     */
    private static final String[] NAMES = {"aux_main", "aux_tele", "aux_wide", "aux_macro", "aux_zoom"};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (int n = 1; n <= 5; n++) {
            put("pref_aux_" + n + "_key", "1");
        }
    }

    @After
    public void tearDown() {
        ProcessingService.x = false;
    }

    private auxmode layOutBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.aux_bar);
        ShadowLooper.idleMainLooper();
        return auxmode.app;
    }

    private int icon(auxmode bar, int n) {
        Button button = bar.findViewById(bar.getButtonByID(n));
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /**
     * Expects only button lit to carry its bare drawable; a lit value outside 1 to 5 would expect
     * every icon off.
     */
    private void assertHighlighted(auxmode bar, int lit) {
        for (int n = 1; n <= 5; n++) {
            String name = NAMES[n - 1] + (n == lit ? "" : "_off");
            assertEquals(name, app.getResources().getIdentifier(name, "drawable", app.getPackageName()), icon(bar, n));
        }
    }

    @Test
    public void barHighlightsTheLensInUseAndHidesDisabledButtons() {
        // Mode 2 lights the tele button, and preference 4 set to 0 hides macro while the rest stay
        // visible.
        put("pref_aux_mode_key", "2");
        put("pref_aux_4_key", "0");
        auxmode bar = layOutBar();
        assertHighlighted(bar, 2);
        assertEquals(View.GONE, bar.findViewById(R.id.aux_macro).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.aux_tele).getVisibility());

        // 4 lights aux_zoom and 5 lights aux_macro; an unknown value changes no icon.
        put("pref_aux_mode_key", "4");
        // init re-reads pref_aux_mode_key, so each change is followed by a call to it.
        bar.init();
        assertHighlighted(bar, 5);
        put("pref_aux_mode_key", "5");
        bar.init();
        assertHighlighted(bar, 4);
        put("pref_aux_mode_key", "9");
        bar.init();
        assertHighlighted(bar, 4);
    }

    @Test
    public void tappingALensSavesItsValueAndShowsTheWaitToast() {
        // Tapping button n saves aux_get_n_key's value into both the aux mode key and the back aux
        // key, so tele stores 2 and zoom, button 5, stores 4.
        String[] values = {"0", "2", "3", "5", "4"};
        for (int n = 1; n <= 5; n++) {
            put("aux_get_" + n + "_key", values[n - 1]);
        }
        ProcessingService.x = true;
        auxmode bar = layOutBar();
        bar.requestLayout();
        ShadowLooper.idleMainLooper();

        bar.findViewById(R.id.aux_tele).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("2", get("pref_aux_mode_key"));
        assertEquals("2", get("pref_camera_aux_back_key"));

        bar.findViewById(R.id.aux_zoom).performClick();
        assertEquals("4", get("pref_aux_mode_key"));
        assertEquals("4", get("pref_camera_aux_back_key"));

        // The wait toast is long and carries aux_wait_processing. Its LinearLayout view, which
        // ShadowTextToast provides, has an ImageView of aux_wait_image as its first child.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(app.getString(R.string.aux_wait_processing), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        ImageView image = (ImageView) ((LinearLayout) toast.getView()).getChildAt(0);
        assertEquals(R.drawable.aux_wait_image, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void frontLensAndPictureSizeKey() {
        auxmode bar = layOutBar();
        // 0 maps to 1 and 2 maps to 3; an unlisted 7 falls back to 1.
        bar.switchToFront(0);
        assertEquals("1", get("pref_camera_aux_front_key"));
        bar.switchToFront(2);
        assertEquals("3", get("pref_camera_aux_front_key"));
        bar.switchToFront(7);
        assertEquals("1", get("pref_camera_aux_front_key"));

        put("pref_aux_mode_key", "3");
        // Aux mode 3 selects the aux2 back picture-size key, and an unknown mode selects the plain
        // back key.
        assertEquals("pref_camera_picturesize_back_aux2_key", auxmode.switchToPicturesize());
        put("pref_aux_mode_key", "9");
        assertEquals("pref_camera_picturesize_back_key", auxmode.switchToPicturesize());
    }

    @Test
    public void modeShowsOrHidesTheBarByMainCameraAndCameraCount() {
        // With three cameras and main camera 0, mode 0 leaves the bar hidden; the fourth camera
        // added next makes it visible.
        for (int i = 0; i < 3; i++) {
            ShadowCamera.addCameraInfo(i, new Camera.CameraInfo());
        }
        put("pref_main_camera_key", "0");
        auxmode bar = layOutBar();
        WhatMode.switchToMode(0);
        assertEquals(View.GONE, bar.getVisibility());

        ShadowCamera.addCameraInfo(3, new Camera.CameraInfo());
        WhatMode.switchToMode(2);
        assertEquals(View.GONE, bar.getVisibility());
        WhatMode.switchToMode(0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // dmgc_2.switchToMode drives the same bar: 13 is in its GONE group and 7 in its VISIBLE
        // group.
        dmgc_2.switchToMode(13);
        assertEquals(View.GONE, bar.getVisibility());
        dmgc_2.switchToMode(7);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // With main camera 1, the bar stays hidden after mode 0 from either entry point, even
        // though dmgc_2 passes View.VISIBLE for that mode.
        put("pref_main_camera_key", "1");
        WhatMode.switchToMode(0);
        assertEquals(View.GONE, bar.getVisibility());
        dmgc_2.switchToMode(0);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
