package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A scene-ad request as its JSON comes: the dispatcher picks its handler by type and the handler opens its page. The
 * type names are hidden (blank), so a request of type "" is the JSON one (SceneAdDispatcher:17), whose params go to
 * DeepLinkLauncher; there a params object whose (blank-keyed) flag is on opens the core's ad activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneAdDispatchTest {

    @Test
    public void aJsonSceneAdRequestOpensTheCoresAdPage() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, AdCoreParams.builder().adActivityClass(Activity.class).build());
        SceneAdRequest2 request = JSON.parseObject("{\"type\":\"\",\"params\":{\"\":true}}", SceneAdRequest2.class);

        SceneAdHandler handler = new SceneAdDispatcher().createHandler(request);
        assertTrue(handler instanceof SceneAdJsonHandler);
        handler.handle(app, request);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
