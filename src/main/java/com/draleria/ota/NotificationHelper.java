/*
 * Gives the update code one shared wrapper around the system NotificationManager, created on first
 * use and then reused to post every notification by id.
 */
package com.draleria.ota;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

    private static NotificationHelper sInstance;

    private NotificationManager mNotificationManager;

    private NotificationHelper(Context context) {
        mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore the context they pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationHelper(context);
        }
        return sInstance;
    }

    /**
     * Posts the notification under its id. callOnlyToListener is kept for the callers; no
     * listener is registered, so every notification is posted.
     */
    public void notify(int id, Notification notification, boolean callOnlyToListener) {
        mNotificationManager.notify(id, notification);
    }
}
