/*
 * Launches KDActivity through Robolectric's full setup (create, start, resume) and checks two
 * effects of launch. Exactly one alarm must be scheduled, aimed at NotificationReceiver, and the
 * alarm flag stored in shared preferences. AdmobHelper must also be ready to add banners to the
 * activity's content frame.
 */
package org.cocos2dx.cpp.kd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.kd.admob.AdmobHelper;
import org.cocos2dx.cpp.kd.local_notification.NotificationReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

/**
 * Starts the app as Android does: KDActivity launched, with its onCreate wiring.
 */
@RunWith(RobolectricTestRunner.class)
public class KDActivityTest {

    @Test
    public void launchSchedulesAlarmAndReadiesAds() {
        KDActivity activity = Robolectric.buildActivity(KDActivity.class).setup().get();

        List<ScheduledAlarm> alarms = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The alarm's saved intent names the component that receives the broadcast when the alarm
        // fires.
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        // The default false makes the assertion fail if launch never wrote the flag.
        assertTrue(activity.getSharedPreferences(NativeCommunicate.SHAREPREF_ALARM, Context.MODE_PRIVATE)
                .getBoolean(NativeCommunicate.SHAREPREF_ALARM_SET, false));

        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // The container is added synchronously, before any looper idle, and holds the AdView as
        // its first child.
        AdmobHelper.initBannerStatic("ca-app-pub-1/1");
        assertEquals(children + 1, content.getChildCount());
        assertTrue(((ViewGroup) content.getChildAt(children)).getChildAt(0) instanceof AdView);
    }
}
