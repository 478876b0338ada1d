/*
 * Checks the notification helpers against Robolectric's notification manager. The app-wide check
 * must follow the system switch, and NotificationPermission must agree with it. The settings page
 * must open in its own task. A channel's check must report it off until it is created.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationPermission;

/** The notification switch that the JS bridge reads and opens (isNotificationEnabled, openNotification). */
@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCheckFollowsTheSystemSwitchAndTheSettingsPageOpensInItsOwnTask() {
        // Robolectric starts with notifications on, so the first check is true before anything is
        // changed.
        assertTrue(NotificationUtils.isNotificationEnabled(app));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(NotificationUtils.isNotificationEnabled(app));
        // The second helper must read the same switch and agree after it is turned off.
        assertFalse(NotificationPermission.areNotificationsEnabled2(app));

        NotificationUtils.openAppNotificationSettings(app);
        // Takes the intent that openAppNotificationSettings started. A null result would mean
        // nothing was launched.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A channel that was never created counts as off; the wrapper hands out the notification manager that the check casts to. */
    @Test
    public void aChannelNotYetCreatedIsOff() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return manager;
            }
        };
        // Before the channel exists, the check reports it off rather than failing.
        assertFalse(NotificationUtils.isChannelEnabled(context, "rewards"));
        // IMPORTANCE_DEFAULT is not IMPORTANCE_NONE, so the created channel counts as on.
        manager.createNotificationChannel(new NotificationChannel("rewards", "Rewards", NotificationManager.IMPORTANCE_DEFAULT));
        assertTrue(NotificationUtils.isChannelEnabled(context, "rewards"));
    }
}
