/*
 * Robolectric tests of the levels screen: each of the seven level labels must be visible and start
 * its matching container, and starting the screen twice must leave a single daily alarm. Firing
 * that alarm must make WordReceiver post an auto-cancelling notification that reopens
 * MainActivity.
 */
package com.telsarel.apps.englishlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Start: the launcher shows the seven levels, and each opens its own container. */
    @Test
    public void startShowsSevenLevelsThatOpenTheirContainers() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < LevelContainerTest.TITLES.length; i++) {
            String label = activity.getString(LevelContainerTest.TITLES[i]);
            // findTextView returns null unless exactly one view carries the label, so a missing or
            // duplicated label fails here.
            TextView view = findTextView(activity, label);
            assertNotNull("no label " + label, view);
            assertTrue(view.isShown());
            view.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only its
            // own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(LevelContainerTest.CONTAINERS[i].getName(), started.getComponent().getClassName());
        }
    }

    /** Notification: the alarm set at start reaches WordReceiver, which posts a word. */
    @Test
    public void startSetsDailyAlarmWhoseBroadcastPostsAWord() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Both starts call setWordAlarm with request code 0 and equal Intents, so the second
        // PendingIntent matches the first and replaces its alarm.
        Robolectric.setupActivity(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf(
                (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals("a second start replaces the alarm", 1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The interval is the third argument passed to setInexactRepeating.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        // Runs the broadcast queued on the main looper so WordReceiver has posted before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(100);
        assertNotNull("no notification posted", notification);
        assertEquals("English Lite", notification.extras.getString(Notification.EXTRA_TITLE));
        // The regex needs at least one character on each side of the " -- " separator.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .matches(".+ -- .+"));
        assertEquals("notify_001", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved Intent is what tapping the notification would start.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    private static TextView findTextView(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size() == 1 ? (TextView) found.get(0) : null;
    }
}
