// Stand-in for a class of the host camera app, which loads this add-on; not the host's code.
package unnamed;

import android.app.AppGlobals;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Settings kept as strings in the app's default SharedPreferences, under each key's name. */
public class cip extends chl {
    public void a(chi key, float value) {
        put(key, value);
    }

    public void a(chi key, boolean value) {
        put(key, value);
    }

    public void b(chi key, boolean value) {
        put(key, value);
    }

    public void c(chi key, boolean value) {
        put(key, value);
    }

    /** The stored string, or "0" when it is unset. */
    public static String y(chi key) {
        return prefs().getString(key.name, "0");
    }

    /** A preference as an int: 0 when it is unset or the name is null. */
    public static int w(String name) {
        return name == null ? 0 : oae.c(prefs().getString(name, "0"));
    }

    private static void put(chi key, Object value) {
        prefs().edit().putString(key.name, String.valueOf(value)).apply();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppGlobals.getInitialApplication());
    }
}
