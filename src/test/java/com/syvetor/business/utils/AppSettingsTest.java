package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.application.VipgiftAppRouter;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServiceManager;

/**
 * The start's stored flags. Their keys are hidden and blank here, so the activation date, the one-time flag and the
 * other flags share one preference key: each case stores only the value it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private SharedPrefsManager prefs;

    @Before
    public void setUp() {
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(RuntimeEnvironment.getApplication()));
        prefs = SharedPrefsManager.openSecondaryPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedActivationHoldsFor55Days() {
        AppSettings settings = AppSettings.getInstance();
        assertFalse(settings.hasStoredFlag());
        assertTrue("no stored date counts as expired", settings.isDateExpired());

        storeDate(-55);
        assertTrue(settings.hasStoredFlag());
        assertFalse(settings.isDateExpired());
        storeDate(-56);
        assertTrue(settings.isDateExpired());
    }

    @Test
    public void oneTimeFlagIsClaimedOnlyOnceStoredAndNotConsumed() {
        AppSettings settings = AppSettings.getInstance();
        assertFalse(settings.claimOneTimeFlag());
        assertFalse("no stored flag, no guide", settings.shouldShowGuide());

        // what LaunchActivity stores after a successful activation that found the flag unclaimed
        prefs.putBoolean("", true);
        prefs.save();
        assertTrue(settings.claimOneTimeFlag());
        assertTrue(settings.claimOneTimeFlag());
        assertFalse(settings.shouldShowGuide());
    }

    private void storeDate(int days) {
        prefs.putString("", DateUtils.formatDateOnly(DateUtils.addDays(new Date(), days)));
        prefs.commit();
    }
}
