/*
 * Both setAlarms and cancelAllAlarms get their PendingIntent from getAlarmIntent, so cancelling
 * finds the very alarm that was set. When the alarm goes off, Android delivers the broadcast to
 * onReceive, which posts a notification titled with the app name. Tapping it opens KDActivity and
 * removes it. The receiver holds no state between calls.
 */
package org.cocos2dx.cpp.kd.local_notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.kd.KDActivity;

/**
 * Schedules the daily reminder alarm and, when it fires, shows the reminder notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * On API 26 and later the notification is posted under this channel; creating a channel whose
     * id is already registered does not add a second one.
     */
    private static final String CHANNEL_ID = "reminder";
    /**
     * Every fired reminder is posted under the same id, so a new one replaces the one still in the
     * shade instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = context.getString(R.string.app_name);
        // Request code 0 with an explicit KDActivity intent. FLAG_IMMUTABLE stops the intent from
        // being altered by whoever sends it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, KDActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification is shown only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The first reminder comes a day from now, then one each day.
     */
    public void setAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The repeat is inexact, so Android may batch the alarm and shift it from the exact time.
        // RTC_WAKEUP wakes the device. The first trigger is wall-clock now plus INTERVAL_DAY
        // (86,400,000 ms).
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, getAlarmIntent(context));
    }

    public void cancelAllAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(context));
    }

    /**
     * Every call builds an equal intent (same component, request code 0), so AlarmManager treats
     * them as one. Setting again replaces the earlier alarm rather than adding another, and cancel
     * matches it.
     */
    private static PendingIntent getAlarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
