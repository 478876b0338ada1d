package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syvetor.business.utils.AppSettings;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad SDK's page-launch hook as the app's start hands it to the core (AppInitializer: the config's interceptor
 * class, AppSettings' provider): the core's page launches wait while the app holds them. The launch command opens the
 * core's ad activity (its blank-keyed flag, see DeepLinkChainTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLaunchHookTest {

    @Test
    public void aPageLaunchWaitsWhileTheAppHoldsItAndRunsOnceWhenReleased() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, AdCoreParams.builder().adActivityClass(Activity.class)
                .pageInterceptorClass(ADSdkPageLaunchChecker.class).build());
        ADSdkPageLaunchChecker hook = new ADSdkPageLaunchChecker();
        AppSettings.getInstance().setProvider(hook);

        hook.setIsIntercept(true);
        AdCore.launchPage(app, "{\"\":{\"\":true}}");
        System.gc();
        assertNull(shadowOf(app).getNextStartedActivity());

        hook.setIsIntercept(false);
        assertEquals(Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        hook.setIsIntercept(false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
