/*
 * Checks how NatureChannelChecker answers the core's natural-channel question. With no stored
 * result, a check blocks until setNatureResult supplies one or falls back to the prejudgement.
 * Once a result is stored, it is returned at once. setUp installs the app router on the
 * ServiceManager singleton before any check runs.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.application.VipgiftAppRouter;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServiceManager;

/**
 * The app's natural-channel answer to the core (its activation job test is DeviceActivateTest): the app's own server
 * result (MainServiceImpl: setNatureResult, stored in the secondary prefs under a hidden, blank key) or, failing that,
 * the core's prejudgement.
 */
@RunWith(RobolectricTestRunner.class)
public class NatureChannelCheckerTest {
    /**
     * Answers given to the callback, in order; check adds its answer before returning, which the
     * assertions rely on.
     */
    private final List<Boolean> answers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(app));
    }

    private static PrejudgeNatureBean prejudged(boolean nature) {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.isNatureChannel = nature;
        return bean;
    }

    @Test
    public void beforeTheAppStoredAnAnswerItWaitsForItsServerThenFallsBackToThePrejudgement() {
        NatureChannelChecker checker = new NatureChannelChecker();
        // Nothing is stored and nothing set yet, so this first check ends with the prejudgement,
        // true.
        checker.check(prejudged(true), answers::add);

        // setNatureResult runs on another thread 200 ms later while the next check is blocked, so
        // that check must take the server's true over its own false prejudgement.
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
                // the answer then comes at once
            }
            NatureChannelChecker.setNatureResult(true);
        }).start();
        checker.check(prejudged(false), answers::add);

        // The first true comes from the prejudgement, the second from the server result.
        assertEquals(List.of(true, true), answers);
    }

    @Test
    public void onceTheAppStoredAnAnswerItIsReadWithoutWaiting() {
        SharedPrefsManager prefs = SharedPrefsManager.openSecondaryPrefs(app);
        // commit writes before returning, so the value is in place before check reads it.
        prefs.putBoolean("", true);
        prefs.commit();

        long start = System.currentTimeMillis();
        new NatureChannelChecker().check(prejudged(false), answers::add);

        assertEquals(List.of(true), answers);
        // Finishing in under a second shows the check did not wait for a server answer.
        assertTrue(System.currentTimeMillis() - start < 1000);
    }
}
