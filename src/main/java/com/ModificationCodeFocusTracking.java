package com;

import android.os.Build;

public class ModificationCodeFocusTracking {
    /**
     * This uses the same preference key as ModificationCodeDevice but excludes by board. It reads
     * dmgc_2.MenuValue and declares no checked exception.
     */
    public static boolean FocisTrackingAllowDeivce() {
        return dmgc_2.MenuValue("pref_tracking_option_available_key") == 1
                && !Build.BOARD.equals("sdm835")
                && !Build.BOARD.equals("sdm855")
                && !Build.MODEL.equals("ModificationCodeFocusTracking");
    }
}
