package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The Cocos game host: runs script in the game and sends it events. */
public interface ICocosService extends IProvider {

    void evalScript(String script);

    void dispatchEvent(String event);
}
