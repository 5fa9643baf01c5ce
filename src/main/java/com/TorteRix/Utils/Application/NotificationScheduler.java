package com.TorteRix.Utils.Application;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.core.AppGame;

/**
 * Local notifications of the game: set as alarms while the app is paused, cleared again with the
 * shown ones when it resumes.
 */
public class NotificationScheduler
{
    private static PendingIntent alarmIntent(Context context, AppConfig config)
    {
        // Schedule and cancel must build the same intent, because the alarm is cancelled by an
        // equal PendingIntent; the package keeps the broadcast inside this app.
        Intent intent = new Intent(config.configId + ".NOTIFICATION").setPackage(context.getPackageName());
        // Request code 0 and one fixed intent give a single alarm slot, so a new schedule replaces
        // the pending one.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** The notification is due one day later. */
    public static void scheduleNotification(Context context, AppConfig config, AppGame.Notification notification)
    {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device; an alarm due while asleep fires
        // once it wakes.
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent(context, config));
    }

    public static void cancelScheduled(Context context, AppConfig config)
    {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context, config));
    }

    public static void cancelAllNotifications(Context context)
    {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
