package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.csjcore.CsjSource;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.debugtools.DebugPanels;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The ad core's debug panel, opened as the app's ad debug menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class CoreDebugPanelTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = DebugPanels.startApp();
    }

    @Test
    public void panelListsTheCoreAndItsEntriesOpenTheirPanels() {
        com.telmeno.core.adcore.core.AdCore.openDebugPanel(activity);
        DebugToolsActivity panel = DebugPanels.next();

        // the device rows (16) and the menu's edits (5) under two titles, and four entries
        List<LinearLayout> valueRows = DebugPanels.rowsOf(panel, LinearLayout.class);
        assertEquals(21, valueRows.size());
        assertEquals(4, DebugPanels.entries(panel).size());
        assertEquals(activity.getPackageName(), DebugPanels.value(valueRows.get(5)));

        // the last edit names the user the networks' reward callbacks report
        DebugPanels.edit(valueRows.get(20), "user-7");
        assertEquals("user-7", AdCoreConfig.getUserInfo().getUserId());
        // an empty user id is refused and a numeric channel taken, each with a toast
        ShadowToast.reset();
        assertTrue(DebugPanels.edit(valueRows.get(20), "").isShowing());
        assertFalse(DebugPanels.edit(valueRows.get(18), "5566").isShowing());
        assertEquals(2, ShadowToast.shownToastCount());

        // the log entry: one switch per log tag, on while its tag logs; turning one off silences that tag alone
        DebugPanels.entries(panel).get(0).performClick();
        List<Switch> logSwitches = DebugPanels.rowsOf(DebugPanels.next(), Switch.class);
        LogConfigE[] tags = LogConfigE.values();
        assertEquals(tags.length, logSwitches.size());
        boolean[] logs = new boolean[tags.length];
        for (int i = 0; i < tags.length; i++) {
            logs[i] = !LogConfigManager.getInstance().isLogDisabled(tags[i].getValue());
            assertEquals(tags[i].name(), logs[i], logSwitches.get(i).isChecked());
        }
        assertTrue(logs[0] && logs[1]);
        logSwitches.get(0).performClick();
        logs[0] = false;
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i].name(), logs[i], !LogConfigManager.getInstance().isLogDisabled(tags[i].getValue()));
        }
        logSwitches.get(0).performClick();
        assertFalse(LogConfigManager.getInstance().isLogDisabled(LogConfigE.USER_TAG.getValue()));

        // the ad test (splash, feed, any position, the loaded ad's info) and the check (four results)
        int[] sizes = {4, 4};
        for (int i = 0; i < sizes.length; i++) {
            DebugPanels.entries(panel).get(i + 1).performClick();
            List<View> rows = DebugPanels.rows(DebugPanels.next());
            assertEquals(1 + sizes[i], rows.size());
        }
        // one switch per ad network; the networks whose names are hidden (blank) match the name the menu leaves out
        DebugPanels.entries(panel).get(3).performClick();
        List<Switch> sourceSwitches = DebugPanels.rowsOf(DebugPanels.next(), Switch.class);
        assertEquals(1, sourceSwitches.size());
        assertEquals(CsjSource.SOURCE_TYPE, sourceSwitches.get(0).getText().toString());
    }
}
