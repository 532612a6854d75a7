/*
 * Starts the system installer on a downloaded package through an ACTION_VIEW intent.
 */
package com.draleria.ota;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OTAActivity {
    /**
     * Opens the system package installer on the downloaded package.
     */
    public static void installOta(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an Activity start it, and the read grant lets the
        // installer open a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
