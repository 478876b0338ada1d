package com.syvetor.business.cocos;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The Cocos game as the app's other parts reach it (an ARouter provider): scripts run in the game, and events go to
 * the game's global event target. The engine runs scripts only on its GL thread: the bridge calls
 * {@link #evalScript} there, while events come from the UI thread and are queued onto it.
 */
@Route(path = CocosService.PATH)
public class CocosService implements ICocosService {
    public static final String PATH = "/cocos/service";

    @Override
    public void init(Context context) {
    }

    @Override
    public void evalScript(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }

    @Override
    public void dispatchEvent(String event) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(() -> evalScript("cc.game.emit(" + JSONObject.quote(event) + ")"));
    }
}
