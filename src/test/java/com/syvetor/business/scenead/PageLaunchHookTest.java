package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.business.utils.AppSettings;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.RunnableInterceptor;

/** The ad SDK's page-launch hook as the app's start hands it to the core (AppInitializer: buildAdConfig, initUmeng). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLaunchHookTest {

    @Test
    public void aPageLaunchWaitsWhileTheAppHoldsItAndRunsOnceWhenReleased() {
        j.b(RuntimeEnvironment.getApplication(), i.L().d(ADSdkPageLaunchChecker.class).a());
        ADSdkPageLaunchChecker hook = new ADSdkPageLaunchChecker();
        AppSettings.getInstance().setProvider(hook);
        List<String> opened = new ArrayList<>();
        Runnable page = () -> opened.add("page");

        assertFalse(RunnableInterceptor.intercept(page));

        hook.setIsIntercept(true);
        assertTrue(RunnableInterceptor.intercept(page));
        assertTrue(opened.isEmpty());

        hook.setIsIntercept(false);
        assertEquals(List.of("page"), opened);
        hook.setIsIntercept(false);
        assertEquals(1, opened.size());
    }
}
