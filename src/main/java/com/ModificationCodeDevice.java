/*
 * Gates camera feature options by device: each boolean check combines a value read through
 * dmgc_2.MenuValue with exact matches against Build.DEVICE, Build.BOARD and Build.MODEL. MiDevice
 * reports the manufacturer as 1 or 0, and overrideDefaults writes a fixed set of values into a
 * settings object. The methods share no state and read the Build constants again on every call, so
 * the order of calls does not matter.
 */
package com;

import android.content.pm.PackageManager;
import android.os.Build;

import unnamed.cgz;
import unnamed.chd;
import unnamed.chh;
import unnamed.chl;
import unnamed.chn;
import unnamed.chs;
import unnamed.chz;
import unnamed.cip;

public class ModificationCodeDevice {
    /**
     * True only when the preference reads 1 and no excluded DEVICE or MODEL matches, so preference
     * 1 on device "raphael" still gives false.
     */
    public static boolean FocisTrackingAllowDeivce() throws PackageManager.NameNotFoundException {
        return dmgc_2.MenuValue("pref_tracking_option_available_key") == 1
                && !Build.DEVICE.equals("davinci")
                && !Build.DEVICE.equals("raphael")
                && !Build.DEVICE.equals("taimen")
                && !Build.MODEL.equals("ModificationCodeFocusTracking");
    }
    /**
     * Uses OR, unlike the other checks: the preference at 1 is enough by itself, and otherwise
     * board "sdm845" or any listed model returns true whatever the preference holds. Comparisons
     * are exact and case-sensitive, so "MI 9T" and "Mi 9T" must both be listed.
     */
    public static boolean HfrProfileSlowMotion () throws PackageManager.NameNotFoundException {
        return  dmgc_2.MenuValue("pref_slowmohide_option_available_key") == 1
                || Build.BOARD.equals("sdm845")
                || Build.MODEL.equals("Redmi K20 Pro")
                || Build.MODEL.equals("Redmi K20")
                || Build.MODEL.equals("Redmi Note 7 Pro")
                || Build.MODEL.equals("Redmi 5 Plus")
                || Build.MODEL.equals("Zenfone Max Pro M2")
                || Build.MODEL.equals("Mi 9T")
                || Build.MODEL.equals("Mi 9T Pro")
                || Build.MODEL.equals("OnePlus 7T")
                || Build.MODEL.equals("OnePlus 7 Pro")
                || Build.MODEL.equals("MI 9T")
                || Build.MODEL.equals("MI 9")
                || Build.MODEL.equals("Redmi Note 4");
    }
    /**
     * The manufacturer comparison ignores case and returns an int rather than a boolean, so
     * callers compare the result with 1.
     */
    public static int MiDevice () {
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * The preference must read 1 and every listed board, device and model must fail to match; any
     * single match returns false. Matching is case-sensitive, so both "ZB631KL" and "zb631kl"
     * appear, and "ta-1046" is checked as a device and "TA-1046" as a model.
     */
    public static boolean SabreAllowOptionKey() throws PackageManager.NameNotFoundException {
        return dmgc_2.MenuValue("pref_sabre_allow_option_available_key") == 1
                && !Build.BOARD.equals("sdm625")
                && !Build.BOARD.equals("sdm636")
                && !Build.BOARD.equals("sdm665")
                && !Build.BOARD.equals("sdm710")
                && !Build.DEVICE.equals("laurel")
                && !Build.DEVICE.equals("laurel_sprout")
                && !Build.DEVICE.equals("whyred")
                && !Build.DEVICE.equals("laurel_sprout")
                && !Build.DEVICE.equals("vince")
                && !Build.DEVICE.equals("ZB631KL")
                && !Build.DEVICE.equals("zb631kl")
                && !Build.DEVICE.equals("lavender")
                && !Build.DEVICE.equals("willow")
                && !Build.MODEL.equals("Redmi Note 8T")
                && !Build.MODEL.equals("Note 8T")
                && !Build.DEVICE.equals("ginkgo")
                && !Build.DEVICE.equals("santoni")
                && !Build.DEVICE.equals("markw")
                && !Build.DEVICE.equals("rolex")
                && !Build.DEVICE.equals("riva")
                && !Build.DEVICE.equals("rosy")
                && !Build.DEVICE.equals("land")
                && !Build.DEVICE.equals("mido")
                && !Build.DEVICE.equals("begonia")
                && !Build.DEVICE.equals("platina")
                && !Build.DEVICE.equals("ta-1046")
                && !Build.DEVICE.equals("1055")
                && !Build.DEVICE.equals("1062")
                && !Build.MODEL.equals("TA-1046")
                && !Build.MODEL.equals("ModificationCodeSabre");
    }
    /**
     * Casts settings to cip, so any other chl implementation throws ClassCastException before
     * anything is written. It then stores two float values under cgz keys and boolean values under
     * chn, chd, chz and chs keys through cip's a, b and c overloads.
     */
    public static void overrideDefaults(chl settings, chh defaults) {

        ((cip)settings).a(cgz.e, 21627000.0f);
        ((cip)settings).a(cgz.f, 24077120.0f);
        ((cip)settings).b(chn.ad, true);
        ((cip)settings).a(chn.A, false);
        ((cip)settings).b(chd.b, false);
        ((cip)settings).c(chz.c, false);
        ((cip)settings).c(chs.g, false);
        ((cip)settings).b(chs.f, false);
        ((cip)settings).b(chs.d, false);
    }
}
