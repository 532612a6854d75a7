/*
 * Checks blevel's two ISO-driven corrections under Robolectric. getPseudoBL gives a four-value
 * black level only in the case where dmgc_2.sCam is 1 and the "pref_aux3rdcamera_key" preference
 * is "1". getPseudoCT chooses a nine-value colour matrix from the capture's SENSOR_SENSITIVITY.
 * Both tests use assertSame to show that the very input array comes back, not a copy, whenever no
 * correction applies.
 */
package com.draleria;

import static com.Prefs.put;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CaptureResult;

import com.dmgc_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCaptureResult;

import unnamed.mpb;

@RunWith(RobolectricTestRunner.class)
public class blevelTest {
    /**
     * This is a 3x3 identity matrix shared by both tests. The assertSame checks compare against
     * this exact instance, so it must stay one field and not be rebuilt per call.
     */
    private final float[] input = {1.0f, 0f, 0f, 0f, 1.0f, 0f, 0f, 0f, 1.0f};

    /**
     * Builds a Robolectric CaptureResult that holds only the sensor sensitivity and wraps it in
     * mpb, which is the form getPseudoCT reads the ISO from.
     */
    private static mpb result(int iso) {
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        shadowOf(result).set(CaptureResult.SENSOR_SENSITIVITY, iso);
        return new mpb(result);
    }

    @Test
    public void blackLevelByIsoBandOnlyForABackLensWithTheThirdCamera() {
        // getPseudoBL reads dmgc_2.sCam and the preference as global state, not as arguments, so
        // each case sets both before calling.
        dmgc_2.sCam = 0;
        put("pref_aux3rdcamera_key", "1");
        // The ISO is set ahead of the call rather than passed in. It stays in effect for every
        // getPseudoBL call until it is set again.
        blevel.setISOResult(100);
        assertSame(input, blevel.getPseudoBL(input));
        dmgc_2.sCam = 1;
        put("pref_aux3rdcamera_key", "0");
        assertSame(input, blevel.getPseudoBL(input));

        put("pref_aux3rdcamera_key", "1");
        blevel.setISOResult(70);
        // ISO 70 and 71 give different four-value results, so a band edge lies between them. In
        // both cases the nine-value input is replaced, not returned.
        assertArrayEquals(new float[]{64.0625f, 64.0625f, 64.0f, 64.0f}, blevel.getPseudoBL(input), 0);
        blevel.setISOResult(71);
        assertArrayEquals(new float[]{64.0625f, 64.125f, 64.0625f, 64.0625f}, blevel.getPseudoBL(input), 0);
        // ISO 25601 falls outside every band tried, so the input array itself comes back.
        blevel.setISOResult(25601);
        assertSame(input, blevel.getPseudoBL(input));
    }

    @Test
    public void colourTransformByIsoBandUnlessTheInputIsLeftAlone() {
        // A null matrix gives null. An empty array, or one whose first value is above 1 (1.01), is
        // returned as given, even at a covered ISO.
        assertNull(blevel.getPseudoCT(null, result(100)));
        float[] empty = new float[0];
        assertSame(empty, blevel.getPseudoCT(empty, result(100)));
        float[] high = {1.01f, 0f, 0f};
        assertSame(high, blevel.getPseudoCT(high, result(100)));

        // At ISO 100 the identity input is swapped for this fixed matrix. None of its values are
        // derived from the input's values.
        assertArrayEquals(new float[]{1.6796875f, -0.9375f, 0.2578125f, -0.1484375f, 1.0625f,
                0.0859375f, 0.09375f, -0.921875f, 1.828125f}, blevel.getPseudoCT(input, result(100)), 0);
        // ISO 30000 selects no matrix, so the identity input is returned unchanged.
        assertSame(input, blevel.getPseudoCT(input, result(30000)));
    }
}
