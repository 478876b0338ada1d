package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.main.R;
import com.telmeno.core.debugtools.DebugPanels;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The app's debug panel behind its password, and the device panel that its entry opens. */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelLauncherTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = DebugPanels.startApp();
    }

    @Test
    public void theGateKeepsThePanelShutOnAWrongPassword() {
        // the web bridge's showPackageInfo asks the main service, which ARouter finds by type
        ARouter.getInstance().navigation(IMainService.class).openPackageInfo(activity);
        AlertDialog gate = DebugPanels.edit(null, "wrong");
        assertTrue(gate.isShowing());
        assertEquals(activity.getString(R.string.debug_password_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the password (the setting, blank here) lets the panel launcher run, as far as it runs: its first rows read
        // the account token (DebugModelFactory:40) through the account service's ARouter path, a hidden (blank) value
        // that ARouter refuses (NetRequestParams:118)
        HandlerException stop = assertThrows(HandlerException.class,
                () -> DebugPanels.edit(null, activity.getString(R.string.debug_password)));
        assertEquals("getAccountToken", stop.getStackTrace()[2].getMethodName());
        assertFalse(gate.isShowing());
    }

    @Test
    public void devicePanelListsTheDeviceAndItsEntryRunsTheIntegrationCheck() {
        DeviceDebugLauncher.show(activity);
        DebugToolsActivity panel = DebugPanels.next();
        List<View> rows = DebugPanels.rows(panel);
        // device id, WeChat IP/city, OAID, CDID, base URL, channel, nature/activity channel, creative, product id
        assertEquals(1 + 10 + 1, rows.size());
        assertEquals("android-1", DebugPanels.value(rows.get(1)));

        DebugPanels.entries(panel).get(0).performClick();
        List<View> checks = DebugPanels.rows(DebugPanels.next());
        assertEquals(1 + 4, checks.size());
        // each ad network's app id in the positions' config: none has been loaded
        View networks = checks.get(1);
        assertEquals(5, DebugPanels.value(networks).split("\n").length);
        networks.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DebugPanels.value(networks), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
