/*
 * Tests camprofile's slow-motion profile lookup by code and its choice of frame rate from
 * Build.BOARD.
 */
package com;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.lpm;
import unnamed.lqu;

@RunWith(RobolectricTestRunner.class)
public class camprofileTest {

    @Test
    public void eachCodeGetsItsProfileAndOthersFallBackTo120() {
        // Each row is a code and its expected lqu fields b to e. Code 1234 has no entry and gets
        // the fallback, whose d is 120.
        int[][] expected = {
                // code, b, c, d, e
                {2002, 2002, 480, 240, 720},
                {2003, 2003, 720, 480, 1280},
                {2004, 2004, 1080, 240, 1920},
                {2005, 2005, 2160, 240, 3840},
                {1234, 2003, 480, 120, 720},
        };
        for (int[] row : expected) {
            lqu profile = camprofile.getHfrProfile(row[0]);
            assertEquals(row[1], profile.b);
            assertEquals(row[2], profile.c);
            assertEquals(row[3], profile.d);
            assertEquals(row[4], profile.e);
            assertEquals(96000, profile.f);
            // hasHfrProfile is false only for the unlisted code.
            assertEquals(row[0] != 1234, camprofile.hasHfrProfile(row[0]));
        }
    }

    @Test
    public void slowMotionRateFollowsBoard() {
        // BOARD is static final in Build, so it is written through reflection. Two boards get
        // FPS_240_HFR_8X and the third gets FPS_120_HFR_4X.
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "sdm845");
        assertEquals(lpm.FPS_240_HFR_8X, camprofile.SlowMoSelect());
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "sdm855");
        assertEquals(lpm.FPS_240_HFR_8X, camprofile.SlowMoSelect());
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "sdm660");
        assertEquals(lpm.FPS_120_HFR_4X, camprofile.SlowMoSelect());
    }
}
