/*
 * Builds and posts a low-importance, auto-cancelling notification that opens an optional
 * PendingIntent when tapped. It creates the required channel first on Android O and later.
 */
package com.shopping.mall.kuayu.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts (or updates) the one notification of a channel: the channel id doubles as the notification id.
 */
public class NotificationUtils {

    public static void notificationMsg(Context context, String channelId, String title, String text,
                                       PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title doubles as the channel name. Recreating an existing channel with the same
            // id keeps its importance as the user left it.
            manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW));
        }
        // Falls back to a system icon when the application declares none.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_sys_download;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // The id is derived from channelId, so two calls with the same channel replace each other
        // rather than stacking.
        manager.notify(channelId.hashCode(), builder.build());
    }
}
