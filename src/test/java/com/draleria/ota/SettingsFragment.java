/*
 * Loads R.xml.settings in onCreate, so the update entry exists once the fragment is committed and
 * OTAUtils.hookPreference can find it.
 */
package com.draleria.ota;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.draleria.R;

/** The host's settings screen, holding the add-on's update entry. */
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
