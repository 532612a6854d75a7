/*
 * Drives the module under Robolectric the way its host camera app would, printing what each step
 * yields instead of asserting it. main runs the single test through JUnitCore and turns the result
 * into the exit code. host covers the lens bar and mode switches, back-camera setup with GetLens
 * and awbbase, blevel's black level and colour transform, a slow-motion profile and the device
 * switches. It then runs the update check from the settings screen and ends with a lens tap during
 * processing. All steps share one activity, one bar and one set of preferences, so later steps see
 * the aux mode and Build values that earlier steps set.
 */
package com.draleria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.preference.Preference;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.widget.Button;

import com.ModificationCodeDevice;
import com.Prefs;
import com.WhatMode;
import com.awbbase;
import com.camprofile;
import com.dmgc_2;
import com.draleria.ota.OTAUtils;
import com.draleria.ota.SettingsFragment;
import com.google.android.apps.camera.processing.ProcessingService;
import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.StaticMetadata;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.lqu;
import unnamed.mjz;
import unnamed.moo;
import unnamed.mpb;

/**
 * The start: plays the host camera app's part under Robolectric. Argument: the update
 * description's address (default: the stand-in update server from stubs/ota on port 8765).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class HostExample {

    /**
     * JUnitCore passes no arguments to the test, so the update address travels through the ota.url
     * system property, with a local default when none is given.
     */
    public static void main(String[] args) {
        System.setProperty("ota.url", args.length > 0 ? args[0] : "http://127.0.0.1:8765/ota.json");
        Result result = JUnitCore.runClasses(HostExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Checks up to 200 times, sleeping 50 ms and idling the main looper between checks, so it
     * waits about 10 seconds at most. On timeout it returns silently, and the caller goes on with
     * whatever state exists.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void host() throws Exception {
        // The camera screen: a phone with four cameras, the wide lens in use, the macro button off.
        for (int i = 0; i < 4; i++) {
            // Four cameras matter: auxmodeTest shows the bar hidden in mode 0 with three cameras
            // and visible once a fourth is added.
            ShadowCamera.addCameraInfo(i, new Camera.CameraInfo());
        }
        for (int n = 1; n <= 5; n++) {
            Prefs.put("pref_aux_" + n + "_key", n == 4 ? "0" : "1");
        }
        Prefs.put("pref_aux_mode_key", "3");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.aux_bar);
        ShadowLooper.idleMainLooper();
        auxmode bar = auxmode.app;
        for (int n = 1; n <= 5; n++) {
            Button button = bar.getButton(n);
            int icon = shadowOf(button.getBackground()).getCreatedFromResId();
            System.out.println("lens bar: " + button.getText() + " icon " + activity.getResources().getResourceEntryName(icon)
                    + (button.getVisibility() == View.VISIBLE ? ", shown" : ", gone"));
        }
        WhatMode.switchToMode(2);
        System.out.println("mode 2: lens bar " + (bar.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
        WhatMode.switchToMode(0);
        System.out.println("mode 0: lens bar " + (bar.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));

        // Configuring the back camera.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 6400));
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, 800);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(8000, 6000));
        // With range 50 to 6400 and max analog 800, sGetMaxISO becomes 800 / 50 = 16 and sCam
        // becomes LENS_FACING_BACK.
        dmgc_2.GetLens(new mjz(characteristics));
        System.out.println("GetLens: sGetMaxISO " + dmgc_2.sGetMaxISO + ", sCam " + dmgc_2.sCam);

        // Aux mode is still 3 from the bar setup; awbbaseTest shows the aux mode choosing which
        // pref_awb key decides.
        Prefs.put("pref_awb_wide_key", "4");
        StaticMetadata metadata = new StaticMetadata();
        awbbase.getQcColorCalibrationMod(metadata, new mjz(characteristics), new moo());
        QcColorCalibration calibration = metadata.qcColorCalibration;
        System.out.println("white balance: " + calibration.illuminantData.entries.size() + " illuminants, first rg "
                + calibration.illuminantData.entries.get(0).rgRatio + " bg " + calibration.illuminantData.entries.get(0).bgRatio
                + ", gr/gb " + calibration.grGb);

        Prefs.put("pref_aux3rdcamera_key", "1");
        // The black level call follows setISOResult(400), while the colour transform takes its ISO
        // from the capture result, so both are given 400.
        blevel.setISOResult(400);
        System.out.println("black level at ISO 400: " + Arrays.toString(blevel.getPseudoBL(new float[]{64, 64, 64, 64})));
        CaptureResult capture = ShadowCaptureResult.newCaptureResult();
        shadowOf(capture).set(CaptureResult.SENSOR_SENSITIVITY, 400);
        System.out.println("colour transform at ISO 400: "
                + Arrays.toString(blevel.getPseudoCT(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, new mpb(capture))));

        // Per camprofileTest, code 2004 has c 1080, d 240 and e 1920, so this prints 1920x1080 at
        // 240 fps.
        lqu profile = camprofile.getHfrProfile(2004);
        System.out.println("slow motion 2004: " + profile.e + "x" + profile.c + " at " + profile.d + " fps");

        // These are set right before the switches are read, because ModificationCodeDeviceTest
        // shows each switch reacting to Build and preference changes between calls.
        ShadowBuild.setBoard("sdm845");
        ShadowBuild.setManufacturer("Xiaomi");
        Prefs.put("pref_tracking_option_available_key", "1");
        System.out.println("switches on sdm845: focus tracking " + ModificationCodeDevice.FocisTrackingAllowDeivce()
                + ", slow motion " + ModificationCodeDevice.HfrProfileSlowMotion()
                + ", Xiaomi " + ModificationCodeDevice.MiDevice()
                + ", Sabre option " + ModificationCodeDevice.SabreAllowOptionKey());

        // The settings screen: tap the update entry.
        Prefs.put("pref_ota_url", System.getProperty("ota.url"));
        SettingsFragment settings = new SettingsFragment();
        // commitNow attaches the fragment synchronously, so its preferences exist when
        // hookPreference and findPreference run next.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        OTAUtils.hookPreference(settings);
        Preference updates = settings.findPreference("pref_category_about_updates");
        updates.getOnPreferenceClickListener().onPreferenceClick(updates);
        // The check first shows a ProgressDialog, then its answer as a dialog or a toast.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) || ShadowToast.getLatestToast() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A ProgressDialog still on top means the answer came as a toast, or the wait ran out.
        if (dialog instanceof ProgressDialog) {
            System.out.println("update check: toast " + ShadowToast.getTextOfLatestToast());
        } else {
            System.out.println("update check: dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            Button download = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            System.out.println("tapping " + download.getText());
            download.performClick();
            Intent[] started = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the lambda keeps it in a
            // one-element array, since a lambda can't assign a local variable.
            waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            System.out.println("installer: " + started[0] + " on " + started[0].getData());
        }

        // A tap on the Tele button while a capture is being processed.
        Prefs.put("aux_get_2_key", "2");
        ProcessingService.x = true;
        bar.getButton(2).performClick();
        System.out.println("tapped Tele: pref_aux_mode_key " + Prefs.get("pref_aux_mode_key")
                + ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }
}
