/*
 * Keeps camera state in public static fields and fills them from lens characteristics, option
 * states and preferences. GetLens sets sGetMaxISO and sCam. setSabre then combines sCam with
 * pak.b.SabreFix() and the pref_always_sabre preference, so its answer follows whichever lens
 * GetLens saw last. WhatActive records the Google AWB and Astro states, and switchToMode turns a
 * mode number into a visibility for auxmode.getVisibility. Preferences are read through MenuValue,
 * which builds an app context with getAppContext on every call and parses the stored string as an
 * int.
 */
package com;

import android.app.AppGlobals;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.preference.PreferenceManager;
import android.util.Range;
import android.view.View;

import com.draleria.auxmode;

import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.mjz;
import unnamed.pak;

/**
 * Process-wide static camera state. Each field keeps the last value written by any caller.
 */
public class dmgc_2 {

    public static float ZoomLevel;
    public static Context appContext;

    /**
     * Set by GetLens; 0 until GetLens first runs.
     */
    public static float sGetMaxISO;

    /**
     * Set by WhatActive: -1 for Google AWB auto, 1 for on, 0 for any other state.
     */
    public static int sGAWB;
    /**
     * Set by WhatActive: 1 when Astro is on, 0 otherwise.
     */
    public static int sAstro;
    public static int MoreModes;
    /**
     * Set by GetLens and read by setSabre. Its default 0 equals LENS_FACING_FRONT, so setSabre
     * returns 0 until GetLens has run for a lens that is not front-facing.
     */
    public static int sCam;
    public static int sSabre;
    public static int sHdr_process;

    /**
     * Construction only refreshes the static appContext. A NameNotFoundException from
     * getAppContext propagates to the caller.
     */
    public dmgc_2() throws PackageManager.NameNotFoundException  {
        appContext = getAppContext();
    }

    /**
     * Each value is looked up by its CameraCharacteristics key. If a lookup yields null, unboxing
     * it or calling a method on it throws NullPointerException, and fields written before that
     * point keep their new values.
     */
    public static void GetLens(mjz characteristics) {

        Range<Integer> iso = characteristics.b(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);

        // Only the lower bound of the range is read.
        int min = iso.getLower();

        Integer maxAnalogIso = characteristics.b(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);

        // Integer division truncates: a max analog sensitivity of 800 over a minimum of 100 gives
        // 8, and 1000 over 64 gives 15. A minimum of 0 throws ArithmeticException.
        sGetMaxISO = maxAnalogIso.intValue() / min;

        // LENS_FACING is 0 for a front-facing lens, so sCam != 0 marks any other lens.
        sCam = characteristics.b(CameraCharacteristics.LENS_FACING);

        android.util.Size pixelarrsz = characteristics.b(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);

        int x = pixelarrsz.getWidth();
        int y = pixelarrsz.getHeight();

        int megapixels = (int) (((float) x * y) / 1000000);
    }

    /**
     * MenuValue, which can throw on a malformed preference, runs only after the first two tests
     * pass, because && stops at the first false operand.
     */
    public static int setSabre(int lensState) {

        // Returns 1 only when SabreFix() is false, the lens is not front-facing and
        // pref_always_sabre holds a nonzero value. lensState is not read.
        if (!pak.b.SabreFix() && sCam != CameraCharacteristics.LENS_FACING_FRONT && MenuValue("pref_always_sabre") != 0) {
            return 1;
        }

        return 0;
    }

    /**
     * Reads a preference stored as an integer string. A missing key yields 0. A stored value that
     * is not an integer string throws NumberFormatException.
     */
    public static int MenuValue(String preferenceString) {

        Context context;
        try {
            // A NameNotFoundException passes through rethrow unchanged, so MenuValue declares no
            // checked exception.
            context = getAppContext();
        } catch (PackageManager.NameNotFoundException e) {
            throw rethrow(e);
        }

        int value = 0;
        // Checking contains first means parseInt never sees the null default, which would throw
        // NumberFormatException.
        if (PreferenceManager.getDefaultSharedPreferences(context).contains(preferenceString)) {
            value = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(preferenceString, null));
        }
        return value;
    }

    /**
     * Called by the constructor and on every MenuValue call, so each preference read builds a new
     * package context.
     */
    public static Context getAppContext() throws PackageManager.NameNotFoundException {
        Application application = AppGlobals.getInitialApplication();
        // Builds a context for this app's own package with its code included. Throws
        // NameNotFoundException if the package can't be resolved.
        return application.createPackageContext(application.getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
    }

    /**
     * Each branch clears its field before reading the state. A state that belongs to the other
     * option, such as GOOGLE_AWB_ON with an ASTRO option, therefore resets the field instead of
     * keeping its old value.
     */
    public static void WhatActive(gpx option, gqa state) {

        gpz type = option.a();

        // Only the field matching the option type changes. States other than auto or on leave
        // sGAWB at 0.
        if (type == gpz.GOOGLE_AWB) {
            sGAWB = 0;
            if (state == gqa.GOOGLE_AWB_AUTO) {
                sGAWB = -1;
            } else if (state == gqa.GOOGLE_AWB_ON) {
                sGAWB = 1;
            }
        } else if (type == gpz.ASTRO) {
            sAstro = 0;
            if (state == gqa.ASTRO_ON) {
                sAstro = 1;
            }
        }

    }

    public void isSwitchOn(int id) {
        if (auxmode.IsCameraFront != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Front Cam and ");
            sb.append(" ID mode : ");
            sb.toString();
        }
    }

    /**
     * Sorts mode numbers into those that show the aux lens bar and those that hide it.
     * auxmode.getVisibility still applies its own checks: auxmodeTest shows mode 0 leaving the bar
     * hidden when pref_main_camera_key is 1.
     */
    public static void switchToMode(int mode) {

        int visibility = 0;

        // Mode 12 and unlisted modes skip auxmode.getVisibility, so getAllVisibility receives 0.
        switch (mode) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                visibility = View.VISIBLE;
                auxmode.getVisibility(visibility);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 13:
            case 15:
            case 21:
                visibility = View.GONE;
                auxmode.getVisibility(visibility);
                break;
            case 12:
                // visibility of the aux bar is left unchanged
                break;
        }

        getAllVisibility(visibility);
    }

    public static void getAllVisibility(int visiblity) {
        int v = 0;

        switch (auxmode.IsCameraFront) {
            case 1: //Front Cam
                v = visiblity;
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the checked exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) throwable;
    }

}
