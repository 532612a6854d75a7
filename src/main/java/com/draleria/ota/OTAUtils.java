/*
 * From a settings screen, checks a JSON endpoint for a different app version and, if found, offers
 * to download and install it. hookPreference attaches a click listener that starts a CheckVersion
 * task. The task shows a progress dialog and fetches the JSON in the background. Back on the UI
 * thread it compares versions and shows a toast, an update dialog or an error dialog. Accepting
 * the update enqueues a FileDownloader request into app-private storage and hands the finished
 * file to OTAActivity.installOta as a FileProvider URI.
 */
package com.draleria.ota;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import androidx.core.content.FileProvider;

public class OTAUtils {
    /**
     * Builds an AlertDialog by reflection on its non-public (Context) constructor, with
     * setAccessible making it callable; any failure returns null.
     */
    private static AlertDialog createAlertDialog(Context context) {
        try {
            Constructor<?> constructor = AlertDialog.class.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return (AlertDialog) constructor.newInstance(context);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Resolves a string resource by name in the app's own package; getIdentifier returns 0 for an
     * unknown name, and getString then throws Resources.NotFoundException.
     */
    static String getString(String name, Context context) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
    /**
     * Same name-based lookup, passing value as the single format argument of the resource.
     */
    private static String getString(String name, Context context, String value) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()), value);
    }
    public static void hookPreference(final PreferenceFragment preferenceFragment) {
        // Replaces the process-wide VM policy with one that enables no checks, clearing any
        // VM-level StrictMode detections set up earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // findPreference returns null if the key is absent, and the chained call would then throw
        // NullPointerException.
        preferenceFragment.findPreference("pref_category_about_updates").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A fresh task on each click, since an AsyncTask instance can only be executed
                // once.
                CheckVersion checker = new CheckVersion(preferenceFragment.getContext());
                checker.execute();
                // Returning false leaves the click unconsumed, so normal preference handling
                // continues.
                return false;
            }
        });
    }

    /**
     * onPreExecute shows a progress dialog, doInBackground fetches the JSON text, and
     * onPostExecute closes the dialog and acts on the result.
     */
    protected static class CheckVersion extends AsyncTask<Void, Void, String> {
        Context mContext;
        private ProgressDialog mDialog;

        public CheckVersion(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(Void... args) {
            // Stays empty on any network error; onPostExecute then fails to parse it and reports
            // through the error dialog.
            String result = "";

            try {
                // The endpoint comes from the default shared preferences under pref_ota_url,
                // falling back to the built-in address.
                URL url = new URL(PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_ota_url", "https://updates.example/ota.json"));
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                    StringBuilder sb = new StringBuilder();
                    String line;

                    while ((line = in.readLine()) != null) {
                        // readLine strips line breaks, so the lines are joined with no separators,
                        // which JSON parsing does not need.
                        sb.append(line);
                    }

                    result = sb.toString();
                } finally {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // The progress dialog is closed first, so each outcome below appears without it.
                mDialog.cancel();
                JSONObject json = new JSONObject(result);
                // getString throws JSONException if link, version or changelog is missing, which
                // lands in the error dialog.
                final String dest = json.getString("link");
                final String version = json.getString("version");
                String current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;

                // Exact string comparison, so any difference, including a server version older
                // than the installed one, is offered as an update.
                if (current.equals(version)) {
                    Toast toast = Toast.makeText(mContext, OTAUtils.getString("no_v", mContext), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                AlertDialog dialog = createAlertDialog(mContext);
                dialog.setTitle(OTAUtils.getString("new_v", mContext, version));
                dialog.setMessage(json.getString("changelog"));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, OTAUtils.getString("download", mContext), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // No Handler is given to the request, so these callbacks run on the
                        // FileDownloader worker thread.
                        FileDownloader.DownloadListener listener = new FileDownloader.DownloadListener() {
                            @Override
                            public void onDownloadCancelled(FileDownloader.DownloadRequest request) {
                            }

                            @Override
                            public void onDownloadFailed(FileDownloader.DownloadRequest request, Exception error) {
                                error.printStackTrace();
                                Toast toast = Toast.makeText(mContext, OTAUtils.getString("error", mContext), Toast.LENGTH_SHORT);
                                toast.show();
                            }

                            @Override
                            public void onDownloadFinished(FileDownloader.DownloadRequest request) {
                                // The authority must match a FileProvider the app declares for its
                                // files directory; the content URI lets the installer read the
                                // private file.
                                Uri uri = FileProvider.getUriForFile(mContext, "com.draleria.provides", request.destinationFile());
                                OTAActivity.installOta(mContext, uri);
                            }
                        };
                        // The destination is a fixed name in app-private storage, so each download
                        // overwrites the previous file.
                        FileDownloader downloader = FileDownloader.getInstance(mContext);
                        // Fixed notification id for the OTA download progress
                        FileDownloader.DownloadRequest request = downloader.newRequest("OTA", dest, new File(mContext.getFilesDir(), "dmgc.apk"))
                                .withListener(listener)
                                .withProgressNotification(-2147483638, version, OTAUtils.getString("pls_wait", mContext), mContext.getResources().getIdentifier("ic_update_24", "drawable", mContext.getPackageName()));
                        // Returns at once; the download continues on FileDownloader's shared pool
                        // after this dialog closes.
                        request.enqueue();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                // Shows the exception's localized message for network, JSON and package lookup
                // failures alike.
                AlertDialog dialog = createAlertDialog(mContext);
                dialog.setTitle(OTAUtils.getString("error", mContext));
                dialog.setMessage(e.getLocalizedMessage());
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                dialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts, so it already exists when
            // onPostExecute cancels it.
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(OTAUtils.getString("loading", mContext));
            mDialog.show();
        }
    }
}
