/*
 * Replacement for the notification library that the game uses (outside code that can't be had here),
 * under the library's own names: a_2 keeps the game's notifications and, as the game goes to the
 * background, sets one alarm for each; NotificationReceiver posts it when the alarm goes off.
 */
package com.universal.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static final a_2 instance = new a_2();

    private final Map<Integer, b> notifications = new HashMap<>();
    private Context context;
    private Class<?> activityClass;

    public static a_2 a() {
        return instance;
    }

    /** Keeps this launch's notifications, in place of those kept before, and the activity a tap opens. */
    public void a(Map<Integer, b> params, Context context, Class<?> activityClass) {
        notifications.clear();
        notifications.putAll(params);
        this.context = context.getApplicationContext();
        this.activityClass = activityClass;
    }

    /** Sets an alarm for each kept notification; an alarm for the same id replaces the earlier one. */
    public void b() {
        for (b notification : notifications.values()) {
            Intent intent = new Intent(context, NotificationReceiver.class)
                    .putExtra(NotificationReceiver.ID, notification.id)
                    .putExtra(NotificationReceiver.ICON, notification.icon)
                    .putExtra(NotificationReceiver.TITLE, notification.title)
                    .putExtra(NotificationReceiver.TEXT, notification.text)
                    .putExtra(NotificationReceiver.ACTIVITY, activityClass.getName());
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, notification.time, PendingIntent.getBroadcast(context,
                    notification.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
