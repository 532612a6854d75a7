/*
 * Supplies high-frame-rate recording profiles and a slow-motion rate choice. getHfrProfile maps a
 * CamcorderProfile high-speed quality constant to one of five builder methods, and hasHfrProfile
 * reports which qualities have their own builder. SlowMoSelect picks one of two lpm constants by
 * board. Every builder creates a new lqu and fills it through the same setter sequence, so the
 * five profiles differ only in the values passed to b, c, d and e.
 */
package com;

import android.media.CamcorderProfile;
import android.os.Build;

import unnamed.lpm;
import unnamed.lqq;
import unnamed.lqu;

public final class camprofile implements lqq
{

    /**
     * The high-speed qualities 480P to 2160P select a profile. Any other code falls back to the
     * 120 profile.
     */
    public static lqu getHfrProfile(int quality) {
        if (quality == CamcorderProfile.QUALITY_HIGH_SPEED_2160P) {
            return getHfrProfile4k();
        }
        if (quality == CamcorderProfile.QUALITY_HIGH_SPEED_1080P) {
            return getHfrProfile1080();
        }
        if (quality == CamcorderProfile.QUALITY_HIGH_SPEED_720P) {
            return getHfrProfile720();
        }
        if (quality == CamcorderProfile.QUALITY_HIGH_SPEED_480P) {
            return getHfrProfile480();
        }
        return getHfrProfile120();
    }
    /**
     * Only boards "sdm855" and "sdm845" get FPS_240_HFR_8X. Every other board, including any case
     * variant of those two, gets FPS_120_HFR_4X.
     */
    public static lpm SlowMoSelect() {
        lpm result;
        if (!Build.BOARD.equals("sdm855") && !Build.BOARD.equals("sdm845")) {
            result = lpm.FPS_120_HFR_4X;
        } else {
            result = lpm.FPS_240_HFR_8X;
        }
        return result;

    }

    /**
     * True exactly for the four qualities that getHfrProfile sends to their own builder. Qualities
     * such as QUALITY_HIGH_SPEED_LOW give false here, even though getHfrProfile still returns the
     * 120 profile for them.
     */
    public static boolean hasHfrProfile(int quality) {
        return quality == CamcorderProfile.QUALITY_HIGH_SPEED_2160P
                || quality == CamcorderProfile.QUALITY_HIGH_SPEED_1080P
                || quality == CamcorderProfile.QUALITY_HIGH_SPEED_720P
                || quality == CamcorderProfile.QUALITY_HIGH_SPEED_480P;
    }

    /**
     * Matches getHfrProfile480 except that b is 2003 instead of 2002 and d is 120 instead of 240.
     */
    public static lqu getHfrProfile120()
    {
        // A new object is built on each call, so changing a returned profile does not affect the
        // profile returned by a later call.
        lqu profile = new lqu(null);
        profile.f(96000);
        profile.g(2); profile.h(3); profile.i(48000);
        profile.a(2); profile.b(2003);
        profile.j(42000000); profile.k(2);
        profile.m(-1); profile.l(-1);
        profile.c(480); profile.d(120); profile.e(720);
        return profile;
    }
    public static lqu getHfrProfile480()
    {
        lqu profile = new lqu(null);
        profile.f(96000);
        profile.g(2); profile.h(3); profile.i(48000);
        profile.a(2); profile.b(2002);
        profile.j(42000000); profile.k(2);
        profile.m(-1); profile.l(-1);
        profile.c(480); profile.d(240); profile.e(720);
        return profile;
    }
    public static lqu getHfrProfile720()
    {
        lqu profile = new lqu(null);
        profile.f(96000);
        profile.g(2); profile.h(3); profile.i(48000);
        profile.a(2); profile.b(2003);
        profile.j(42000000); profile.k(2);
        profile.m(-1); profile.l(-1);
        // getHfrProfile(QUALITY_HIGH_SPEED_720P) lands here and gets c 720, d 480 and e 1280. This
        // is the only builder that passes a d above 240.
        profile.c(720); profile.d(480); profile.e(1280);
        return profile;
    }

    public static lqu getHfrProfile1080()
    {
        lqu profile = new lqu(null);
        profile.f(96000);
        profile.g(2); profile.h(3); profile.i(48000);
        // b rises from 2002 to 2005 across the 480, 720, 1080 and 4K builders, and the 120
        // fallback shares 2003 with the 720 builder.
        profile.a(2); profile.b(2004);
        profile.j(42000000); profile.k(2);
        profile.m(-1); profile.l(-1);
        profile.c(1080); profile.d(240); profile.e(1920);
        return profile;
    }
    public static lqu getHfrProfile4k()
    {
        lqu profile = new lqu(null);
        profile.f(96000);
        profile.g(2); profile.h(3); profile.i(48000);
        profile.a(2); profile.b(2005);
        profile.j(42000000); profile.k(2);
        profile.m(-1); profile.l(-1);
        profile.c(2160); profile.d(240); profile.e(3840);
        return profile;
    }
}
