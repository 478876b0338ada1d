package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telmeno.core.adcore.core.AdCoreTestSupport;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scene page (the screen SceneAdDispatcher.launchScene routes to): ARouter fills its type and param from the
 * intent, it hands them to DeepLinkLauncher as one command and closes. Both extras are read under one hidden (blank)
 * key and written under one, the param object last, so a param asking for the core's ad activity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SenceAdLaunchActivityTest {

    @Test
    public void theScenePageHandsItsCommandOnAndCloses() {
        AdCoreTestSupport.initRouter();
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, AdCoreParams.builder().adActivityClass(Activity.class).build());
        Intent intent = new Intent(app, SenceAdLaunchActivity.class).putExtra("", "{\"\":true}");

        SenceAdLaunchActivity page = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();

        assertTrue(page.isFinishing());
        assertEquals(Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
