package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.exception.HandlerException;
import com.blankj.utilcode.util.Utils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.R;
import com.telmeno.core.debugtools.DebugPanels;
import com.telmeno.core.debugtools.model.DebugModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's full debug menu, opened from the entry the main service hands out, and the items it is made of. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuLauncherTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        activity = DebugPanels.startApp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void entryOpensTheMenuAsFarAsTheAccountServiceIsLookedUpUnderItsBlankPath() {
        // the first model read is the app info's (DebugModelFactory:40), the same stop as the password panel's
        HandlerException stop = assertThrows(HandlerException.class, () -> new DebugItem(activity).performClick());
        assertEquals("getAccountToken", stop.getStackTrace()[2].getMethodName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void adItemsRefuseAnEmptyPositionAndOpenTheCorePanel() {
        List<View> rows = show(new AdDebugMenu().createAdDebugModel(activity));
        AlertDialog dialog = DebugPanels.edit(rows.get(1), "");
        assertTrue(dialog.isShowing());
        ((Button) rows.get(3)).performClick();
        assertEquals(4, DebugPanels.entries(DebugPanels.next()).size());
    }

    @Test
    public void mainItemsClearTheSettingsAndOpenTheAdPage() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", "t").commit();
        List<View> rows = show(MainDebugMenu.createDebugModel());
        ((Button) rows.get(2)).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("token"));

        rows = show(new DebugModelBuilder().buildDebugModel(activity));
        ((Button) rows.get(4)).performClick();
        Intent adPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), adPage.getComponent().getClassName());
        // the page: the web view with the feed-ad layer over it
        Activity page = Robolectric.buildActivity(DebugAdShowActivity.class, adPage).setup().get();
        assertTrue(page.findViewById(R.id.fl_ad_container) instanceof FeedAdContainerView);
    }

    /** The model on a panel of its own, as the menu puts each of its models. */
    private static List<View> show(DebugModel model) {
        com.telmeno.core.debugtools.DebugTools.create(Utils.getApp()).addModel(model).show();
        return DebugPanels.rows(DebugPanels.next());
    }
}
