/*
 * Robolectric tests of the ModificationCodeDevice and ModificationCodeFocusTracking switches,
 * driven by Build values set through ShadowBuild and by integer-string preferences written with
 * Prefs.put. They pin which switches need their preference, and which device, board or model
 * values turn a switch off or on regardless of it. They also cover the case-insensitive
 * manufacturer check, the exception from a non-integer preference, and the values overrideDefaults
 * writes into a cip object.
 */
package com;

import static com.Prefs.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import unnamed.cgz;
import unnamed.chd;
import unnamed.chh;
import unnamed.chi;
import unnamed.chn;
import unnamed.chs;
import unnamed.chz;
import unnamed.cip;

@RunWith(RobolectricTestRunner.class)
public class ModificationCodeDeviceTest {

    @Test
    public void switchesNeedTheirPreferenceAndAnUnlistedPhone() throws Exception {
        // No preference is stored yet, so every switch reads false on this board.
        ShadowBuild.setBoard("msmnile");
        assertFalse(ModificationCodeDevice.FocisTrackingAllowDeivce());
        assertFalse(ModificationCodeFocusTracking.FocisTrackingAllowDeivce());
        assertFalse(ModificationCodeDevice.SabreAllowOptionKey());
        assertFalse(ModificationCodeDevice.HfrProfileSlowMotion());

        put("pref_tracking_option_available_key", "1");
        put("pref_sabre_allow_option_available_key", "1");
        put("pref_slowmohide_option_available_key", "1");
        assertTrue(ModificationCodeDevice.FocisTrackingAllowDeivce());
        assertTrue(ModificationCodeFocusTracking.FocisTrackingAllowDeivce());
        assertTrue(ModificationCodeDevice.SabreAllowOptionKey());
        assertTrue(ModificationCodeDevice.HfrProfileSlowMotion());

        // The device value turns off the ModificationCodeDevice tracking check but not the
        // ModificationCodeFocusTracking one. The board value then turns that one off while the
        // Sabre option stays on, and the model value finally turns the Sabre option off.
        ShadowBuild.setDevice("davinci");
        assertFalse(ModificationCodeDevice.FocisTrackingAllowDeivce());
        assertTrue(ModificationCodeFocusTracking.FocisTrackingAllowDeivce());
        ShadowBuild.setBoard("sdm855");
        assertFalse(ModificationCodeFocusTracking.FocisTrackingAllowDeivce());
        assertTrue(ModificationCodeDevice.SabreAllowOptionKey());
        ShadowBuild.setModel("Redmi Note 8T");
        assertFalse(ModificationCodeDevice.SabreAllowOptionKey());
    }

    @Test
    public void slowMotionListedPhoneEnablesItWhateverThePreference() throws Exception {
        // The preference is 0, so true can only come from the model and then from the board value.
        put("pref_slowmohide_option_available_key", "0");
        ShadowBuild.setModel("Mi 9T");
        assertTrue(ModificationCodeDevice.HfrProfileSlowMotion());
        ShadowBuild.setModel("Pixel 3");
        ShadowBuild.setBoard("sdm845");
        assertTrue(ModificationCodeDevice.HfrProfileSlowMotion());
    }

    @Test
    public void miDeviceIgnoresCase() {
        ShadowBuild.setManufacturer("XIAOMI");
        assertEquals(1, ModificationCodeDevice.MiDevice());
        ShadowBuild.setManufacturer("Google");
        assertEquals(0, ModificationCodeDevice.MiDevice());
    }

    @Test
    public void preferenceThatIsNotAnIntegerThrows() {
        put("pref_tracking_option_available_key", "yes");
        // Integer.parseInt fails on the stored string, and the exception reaches the caller
        // unchanged.
        assertThrows(NumberFormatException.class, ModificationCodeFocusTracking::FocisTrackingAllowDeivce);
    }

    @Test
    public void overrideDefaultsLeavesEveryValueInTheSettings() {
        ModificationCodeDevice.overrideDefaults(new cip(), new chh());
        // cip.y returns stored strings, so the floats are parsed back and compared with zero
        // tolerance.
        assertEquals(21627000.0f, Float.parseFloat(cip.y(cgz.e)), 0);
        assertEquals(24077120.0f, Float.parseFloat(cip.y(cgz.f)), 0);
        assertEquals("true", cip.y(chn.ad));
        for (chi key : new chi[]{chn.A, chd.b, chz.c, chs.g, chs.f, chs.d}) {
            assertEquals(key.name, "false", cip.y(key));
        }
    }
}
