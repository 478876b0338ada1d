/*
 * A Robolectric test of the environment debug panel. It presets a server URL and a stored "token"
 * setting, opens the panel, reads the row showing the current server, and picks the first server
 * from the dialog that row opens. It then checks that the selected URL changed and that the
 * default preferences lost the token.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.syvetor.business.net.NetConfig;
import com.telmeno.core.debugtools.DebugPanels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.AppConfigKeys;

/** The environment-only debug panel. */
@RunWith(RobolectricTestRunner.class)
public class DebugLauncherTest {

    @Test
    public void choosingAnotherServerSelectsItAndClearsTheSettings() {
        Activity activity = DebugPanels.startApp();
        NetConfig.getInstance().setSelectedUrl("http://127.0.0.1:9/");
        // commit() writes synchronously, so the setting is in place before the panel opens.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("token", "t").commit();

        new DebugLauncher(activity).show();
        List<View> rows = DebugPanels.rows(DebugPanels.next());
        assertEquals(2, rows.size());
        // The row's value is a newline followed by the currently selected URL.
        assertEquals("\nhttp://127.0.0.1:9/", DebugPanels.value(rows.get(1)));

        // the first server is the app's own (its base-URL setting)
        rows.get(1).performClick();
        AlertDialog servers = ShadowAlertDialog.getLatestAlertDialog();
        // The server dialog offers four entries.
        assertEquals(4, servers.getListView().getCount());
        shadowOf(servers).clickOnItem(0);
        assertEquals(AppConfigKeys.settingQUpper, NetConfig.getInstance().getSelectedUrl());
        // Choosing a server also clears the default shared preferences, so the preset token is
        // gone.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("token"));
    }
}
