/*
 * Resolves the game's service through ARouter by its interface type, confirms ServiceManager
 * returns none, and checks that a dispatched event ends up evaluated as a cc.game.emit call in the
 * game.
 */
package com.syvetor.business.cocos;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.cocos.ICocosService;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.LooperWait;
import unnamed.ServiceManager;

/** The game's service as ARouter registers it: found by its type, while ServiceManager's hidden (blank) path finds none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosServiceTest {

    @Test
    public void anEventReachesTheGameOnTheGlThread() throws Exception {
        AdCoreTestSupport.initRouter();
        assertNull(ServiceManager.getInstance().getCocosService());
        // The GL surface view is built before dispatching. The evaluated script is polled for with
        // LooperWait rather than read at once, since it arrives on the GL thread after dispatch
        // returns.
        new Cocos2dxGLSurfaceView(RuntimeEnvironment.getApplication());
        ARouter.getInstance().navigation(ICocosService.class).dispatchEvent("pause");
        LooperWait.until(() -> Cocos2dxJavascriptJavaBridge.evaluated().contains("cc.game.emit(\"pause\")"));
    }
}
