/*
 * Maps a scene ad request's type to one of three handlers, and separately opens a scene by name
 * through ARouter. createHandler compares request.type with three decoded strings and returns a
 * JSON, page or jump handler. It returns null when the request or its type is null or nothing
 * matches. launchScene wraps the scene in a JSON object, sends it as an extra to a decoded route,
 * then records an analytics event keyed by StatisticsKeys.KEY_SCENE.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdDispatcher {

    public SceneAdHandler createHandler(SceneAdRequest2 request) {
        // Null is returned for every unhandled input, so callers must check the result before
        // calling handle.
        if (request == null || request.type == null) {
            return null;
        }
        String type = request.type;
        if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }))) {
            return new SceneAdJsonHandler();
        } else if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }))) {
            return new SceneAdPageHandler();
        } else if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }))) {
            return new SceneAdJumpHandler();
        }
        return null;
    }

    public static void launchScene(String scene){
        JSONObject object = new JSONObject();
        try {
            // A failed put is only printed; navigation still proceeds with whatever the object
            // holds.
            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Two string extras are passed: a fixed decoded value and the JSON text, so the target
        // receives the scene as serialized JSON rather than a bare name.
        ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
                })).withString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).withString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }), object.toString()).navigation();

        JSONObject data = new JSONObject();
        try {
            data.put(StatisticsKeys.KEY_SCENE,scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs after navigation and uses its own object, so a failed put in one does not
        // affect the other.
        SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }), data);
    }


}
