/*
 * Each test launches KDActivity, which schedules the daily reminder, and inspects the shadow
 * AlarmManager. The tests check three things. The reminder is on by default with one alarm, and a
 * repeated setup leaves that alarm untouched. The C++ side's switch cancels and reschedules it.
 * Firing the alarm posts the notification.
 */
package org.cocos2dx.cpp.kd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The reminder alarms as KDActivity sets them up and the C++ side switches them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    private KDActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(KDActivity.class).setup().get();
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
    }

    @Test
    public void dailyAlarmIsOnByDefaultAndScheduledOnce() {
        assertTrue(NativeCommunicate.isEnableLocalNotification());
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // INTERVAL_DAY is 86,400,000 ms, the same repeat that setAlarms passes.
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).interval);

        NativeCommunicate.checkAndSetupAlarmNotification();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // assertSame proves the second setup call did not set the alarm again, since a new set
        // with the same PendingIntent would replace this entry.
        assertSame(scheduled.get(0), alarms.getScheduledAlarms().get(0));
    }

    @Test
    public void switchCancelsAndReschedules() {
        // The switch takes an int: 0 turns reminders off and cancels the alarm, 1 turns them on
        // and schedules it again.
        NativeCommunicate.setEnableLocalNotification(0);
        assertFalse(NativeCommunicate.isEnableLocalNotification());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        NativeCommunicate.setEnableLocalNotification(1);
        assertTrue(NativeCommunicate.isEnableLocalNotification());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmShowsNotification() throws Exception {
        // Sending the PendingIntent queues the broadcast, and idling the main looper delivers it
        // to NotificationReceiver.onReceive.
        alarms.getScheduledAlarms().get(0).operation.send();
        ShadowLooper.idleMainLooper();

        List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        // onReceive uses the app name as the title, the same name that NativeCommunicateTest reads
        // as KD Game.
        assertEquals("KD Game", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
