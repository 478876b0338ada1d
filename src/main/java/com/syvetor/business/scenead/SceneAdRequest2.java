package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/** A scene-ad request as its JSON gives it: the type that picks its handler and the handler's parameters. */
public class SceneAdRequest2 {
    public String type;
    public JSONObject params;
}
