/*
 * Exercises the update check that OTAUtils.hookPreference attaches to the
 * "pref_category_about_updates" entry. Tapping the entry fetches JSON from the URL stored in
 * "pref_ota_url", which a TestServer serves. Version "9.9" gets a dialog showing the changelog,
 * and its positive button downloads the link and opens the package installer. Version "1.0" gets
 * the no_v toast, and an answer that is not JSON gets the error dialog. setUp resets the same
 * singletons as FileDownloaderTest and makes AsyncTask background work run inline.
 */
package com.draleria.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;

import com.Prefs;
import com.draleria.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OTAUtilsTest {
    /**
     * The package bytes served at the update link. They are compared with the downloaded file and
     * with what the content URI reads back.
     */
    private final byte[] apk = "new package".getBytes(StandardCharsets.UTF_8);
    private Application app;
    private TestServer server;

    @Before
    public void setUp() throws IOException {
        ReflectionHelpers.setStaticField(FileDownloader.class, "sInstance", null);
        ReflectionHelpers.setStaticField(NotificationHelper.class, "sInstance", null);
        // The update check runs its background step at once, so its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Runs one update check end to end. It points the preference at the answer, hosts
     * SettingsFragment in a started activity, installs the hook, and invokes the entry. It then
     * idles the main looper so the posted result shows its dialog or toast.
     */
    private void tapUpdates(String answer) {
        Prefs.put("pref_ota_url", server.serve("/ota.json", answer.getBytes(StandardCharsets.UTF_8)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        // commitNow makes the fragment load its preferences now, before hookPreference and
        // findPreference look for the entry.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        OTAUtils.hookPreference(fragment);
        Preference updates = fragment.findPreference("pref_category_about_updates");
        // Calls the click listener that hookPreference installed directly, instead of tapping a
        // view.
        updates.getOnPreferenceClickListener().onPreferenceClick(updates);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the answer with a fixed changelog of "Fixes". Nothing is escaped, so link and version
     * must not contain quotes or backslashes.
     */
    private static String json(String link, String version) {
        return "{\"link\":\"" + link + "\",\"version\":\"" + version + "\",\"changelog\":\"Fixes\"}";
    }

    @Test
    public void newerVersionDownloadsAndOpensTheInstaller() throws Exception {
        tapUpdates(json(server.serve("/update.apk", apk), "9.9"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.new_v, "9.9"), shadowOf(dialog).getTitle().toString());
        assertEquals("Fixes", shadowOf(dialog).getMessage().toString());
        // Accepting the dialog starts the download of the link from the answer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent installer = null;
        // Polls 200 times at 50 ms, about ten seconds, because the download runs off the main
        // thread. Each round idles the main looper so that a posted installer launch can run.
        for (int i = 0; i < 200 && installer == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            installer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer gets a content URI under the com.draleria.provides authority for dmgc.apk,
        // not a file path.
        assertEquals("content://com.draleria.provides/files/dmgc.apk", installer.getData().toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "dmgc.apk").toPath()));
        // Reading through the content resolver shows the provider maps that URI back to the
        // downloaded file.
        try (InputStream shared = app.getContentResolver().openInputStream(installer.getData())) {
            assertArrayEquals(apk, shared.readAllBytes());
        }
    }

    @Test
    public void sameVersionSaysSo() {
        // The link is never fetched here, because this version leads to no download.
        tapUpdates(json("http://127.0.0.1/unused", "1.0"));
        assertEquals(app.getString(R.string.no_v), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerThatIsNotJsonGivesTheErrorDialog() {
        tapUpdates("<html>not found</html>");
        assertEquals(app.getString(R.string.error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
