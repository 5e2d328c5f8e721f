/*
 * Checks the alarms AppActivity schedules when stopped and the notification one of them posts,
 * once per locale. For each qualifier set it launches and stops the activity, maps the scheduled
 * alarms by the id extra of their PendingIntents, and checks that ids 1 to 5 fall due 2, 22, 48,
 * 120 and 166 hours after the launch-to-stop window. A sixth alarm is expected only when local
 * time lies from 08:00 to before 14:00, and it must then fall due at exactly 14:00. Firing alarm 1
 * must post notification 1 with the localized text, the small icon and a content intent for
 * AppActivity. The time zone is pinned before each test and restored after it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.clicksplay.merge2048pro.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NotificationsTest extends AppTestBase {

    /**
     * 3,600,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private TimeZone zone;

    /** Shanghai has no daylight saving, so local 14:00 is 06:00 UTC the year round. */
    @Before
    public void useShanghaiTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void stoppingSchedulesReturnNotificationsInTheLaunchLanguage() {
        String[][] languages = {
                {"zh-rCN", "玩Merge 2048 Pro，我们还有很多新关卡等您解决"},
                {"zh-rTW", "玩Merge 2048 Pro，有很多新關卡等你解決哦"},
                {"en-rGB", "Play Merge 2048 Pro, there are many interesting levels waiting for you."}};
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] language : languages) {
            RuntimeEnvironment.setQualifiers(language[0]);
            long launched = System.currentTimeMillis();
            launch().pause().stop();
            // Bracketing the launch with these two times lets each due time be checked within a
            // window: for id 2 it must lie between launched and stopped plus 22 × 3,600,000 =
            // 79,200,000 ms.
            long stopped = System.currentTimeMillis();

            Map<Integer, ScheduledAlarm> scheduled = new HashMap<>();
            for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Keyed by the id extra, where a missing extra gives 0.
                scheduled.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0), alarm);
            }
            long[] hours = {2, 22, 48, 120, 166};
            for (int id = 1; id <= hours.length; id++) {
                long due = scheduled.get(id).getTriggerAtMs();
                assertTrue(due >= launched + hours[id - 1] * HOUR && due <= stopped + hours[id - 1] * HOUR);
            }
            // Local 14:00 of the UTC day, which in Shanghai begins at 08:00.
            Calendar now = Calendar.getInstance();
            // At 10:30 the UTC day has begun and 14:00 is still ahead, so six alarms are expected;
            // at 15:00 or at 07:00 only five.
            boolean tiredAhead = now.get(Calendar.HOUR_OF_DAY) >= 8 && now.get(Calendar.HOUR_OF_DAY) < 14;
            assertEquals(tiredAhead ? 6 : 5, scheduled.size());
            if (tiredAhead) {
                Calendar tired = Calendar.getInstance();
                tired.setTimeInMillis(scheduled.get(6).getTriggerAtMs());
                assertEquals(14, tired.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, tired.get(Calendar.MINUTE));
            }

            // Firing sends the saved intent, and idle lets its receiver post the notification.
            alarms.fireAlarm(scheduled.get(1));
            idle();
            Notification posted = shadowOf(notifications).getNotification(1);
            assertEquals("Merge 2048 Pro", shadowOf(posted).getContentTitle());
            assertEquals(language[1], shadowOf(posted).getContentText());
            assertEquals(R.drawable.notification_icon, posted.getSmallIcon().getResId());
            assertEquals(AppActivity.class.getName(),
                    shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
