/*
 * Builds the ongoing notification for the foreground service. On Android 8.0 and later it first
 * registers the low-importance channel, because the builder there needs a channel id.
 */
package com.cyroto.gnssserver.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification GnssService shows while it runs in the foreground.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "gnss_service";

    public static Notification buildNotification(Context context) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on each call is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "GNSS service", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Ongoing keeps the user from swiping the notification away while the service runs.
        return builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("GNSS service")
                .setContentText("Running")
                .setOngoing(true)
                .build();
    }
}
