/*
 * Lets tests write and read, as strings, the default preferences of the Robolectric application
 * that the code under test reads.
 */
package com;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

/** The app's default SharedPreferences, where the code keeps integers as strings. */
public final class Prefs {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static void put(String key, String value) {
        // commit writes synchronously, so the next read sees the value.
        prefs().edit().putString(key, value).commit();
    }

    public static String get(String key) {
        return prefs().getString(key, null);
    }
}
