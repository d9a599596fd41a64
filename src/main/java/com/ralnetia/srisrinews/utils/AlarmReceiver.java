/*
 * Turns an alarm broadcast into a high-priority notification that carries the alarm's text.
 * onReceive checks the notification preference, builds an intent that opens ShareActivity for the
 * alarm's QuoteId, and passes it to showNotification. That method wraps the intent in a
 * PendingIntent, ensures the quotes channel on Android 8 and later, and posts under a fixed id.
 * Exceptions in onReceive are printed, and no notification is shown.
 */
package com.ralnetia.srisrinews.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ralnetia.srisrinews.R;
import com.ralnetia.srisrinews.activities.ShareActivity;
import com.ralnetia.srisrinews.activities.SplashActivity;

/**
 * Shows a local quote notification when the alarm fires.
 */

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (UtilsKt.getPrefs().isNotificationEnabled()) {
                Intent prefIntent = new Intent(context, ShareActivity.class);
                // The quote id is copied from the alarm intent; FromPush is the string "true", not
                // a boolean extra.
                prefIntent.putExtra("QuoteId", intent.getStringExtra("QuoteId"));
                prefIntent.putExtra("FromPush", "true");
                // NEW_TASK is required to start an activity from outside an activity; together
                // with CLEAR_TASK, tapping the notification replaces the app's existing task.
                prefIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                prefIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                prefIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Id 11 is fixed, so a later alarm replaces the earlier notification instead of
                // adding another.
                showNotification(11, context, intent.getStringExtra("text"), prefIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    void showNotification(int notificationId, Context ctx, String message, Intent prefIntent) {
        if (ctx == null)
            return;
        // Null text becomes empty, and a null intent falls back to opening SplashActivity with the
        // same task flags.
        if (message == null)
            message = "";

        if (prefIntent == null) {
            prefIntent = new Intent(ctx, SplashActivity.class);
            prefIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            prefIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            prefIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The request code is the fixed notification id, so the intent is updated to open this
        // notification's quote rather than the one of an earlier alarm.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, notificationId, prefIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder;
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_quotes";
            // Creating a channel whose id already exists does not reset it, so repeating this on
            // each notification leaves the existing channel's settings as they are.
            NotificationChannel channel = new NotificationChannel(channelId, "Quotes", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(ctx, channelId)
                    .setSmallIcon(R.mipmap.app_icon_notification)
                    .setColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark))
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
        } else {
            // Before Android 8 there are no channels, so priority alone sets how prominent the
            // notification is.
            mBuilder = new NotificationCompat.Builder(ctx)
                    .setSmallIcon(R.mipmap.app_icon_notification)
                    .setColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark))
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
        }
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

}
