/*
 * Checks the fallback path of openManufacturerSettings. When the settings screen cannot be
 * resolved, the fallback intent is started from the application context, and it must carry
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManufacturerIntentLauncherTest {

    /** With the settings screen missing, the fallback screen opens from the application context in its own task. */
    @Test
    public void theFallbackOpensInItsOwnTaskWhenTheSettingsScreenIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric throws ActivityNotFoundException for any intent
        // that no activity resolves. This makes the settings screen count as missing.
        shadowOf(app).checkActivities(true);
        Intent fallback = new Intent("");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "settings";
        info.activityInfo.name = "settings.Fallback";
        // Only the fallback is registered, so it is the one intent that can start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(fallback, info);

        ManufacturerIntentLauncher.openManufacturerSettings(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(fallback.getAction(), started.getAction());
        // Android requires this flag when an activity is started from a context that is not an
        // Activity, such as the application.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
