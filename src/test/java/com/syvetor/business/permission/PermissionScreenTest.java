package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.syvetor.business.R;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.web.WebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The permission screen, as the web page's bridge asks for it (BaseWebInterface.startPermissionRequest). The screen's
 * statement text is hidden (blank), so it stops at MustCheckPermissionActivity:59, where it makes the first words of
 * that text bold, before PermissionRequester asks for anything; the permission lists are empty too, so
 * needRequestPermission is false and the launcher never starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The page asks; the screen the app starts for it. */
    private Intent requestFromPage() throws Exception {
        WebPage page = WebPage.open("http://127.0.0.1:1/gifts.html");
        page.call("startPermissionRequest", "{}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName(app, MustCheckPermissionActivity.class), started.getComponent());
        return started;
    }

    @Test
    public void thePagesRequestOpensTheScreenWhichStopsAtItsBlankStatement() throws Exception {
        Intent started = requestFromPage();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar,
                app.getPackageManager().getActivityInfo(started.getComponent(), 0).theme);

        ActivityController<MustCheckPermissionActivity> screen =
                Robolectric.buildActivity(MustCheckPermissionActivity.class, started);
        assertTrue(stopsIn(assertThrows(IndexOutOfBoundsException.class, screen::create), "onCreate"));
        // the statement is shown, nothing asked, nothing answered
        assertNotNull(screen.get().findViewById(R.id.permission_storage));
        assertNull(shadowOf(screen.get()).getLastRequestedPermission());
        assertFalse(screen.get().isFinishing());
    }

    /**
     * A denial less than a day old closes the screen at once, its statement never shown. The close reports the
     * funnel's stage 3 first, whose payload may stop at AppSettings.hasVersionChanged:188 (the app's version is read
     * as text under the same blank key of the same preferences where the screen keeps the denial time, a number).
     */
    @Test
    public void aDenialWithinADayClosesTheScreenAtOnce() throws Exception {
        assertFalse(MustCheckPermissionActivity.needRequestPermission(app));
        SharedPrefsManager prefs = SharedPrefsManager.openSecondaryPrefs(app);
        prefs.putLong("", System.currentTimeMillis() - 3_600_000L);
        prefs.apply();

        ActivityController<MustCheckPermissionActivity> screen =
                Robolectric.buildActivity(MustCheckPermissionActivity.class, requestFromPage());
        boolean closed;
        try {
            screen.create();
            closed = screen.get().isFinishing();
        } catch (ClassCastException stop) {
            closed = stopsIn(stop, "finish");
        }
        assertTrue(closed);
        assertNull(screen.get().findViewById(R.id.permission_storage));
    }

    /** A permission check answers whether the app holds the permission. */
    @Test
    public void aGrantedPermissionIsReportedAsGranted() {
        assertFalse(PermissionHelper.checkPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionHelper.checkPermission(app, Manifest.permission.CAMERA));
    }

    private static boolean stopsIn(Throwable stop, String method) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().equals(MustCheckPermissionActivity.class.getName())) {
                return frame.getMethodName().equals(method);
            }
        }
        return false;
    }
}
