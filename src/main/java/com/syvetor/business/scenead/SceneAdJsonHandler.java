/*
 * Turns a scene ad request into a JSON action string and passes it to DeepLinkLauncher with the
 * application context. The string holds one decoded key set to a decoded constant, plus the
 * request parameters when present. A JSONException is printed and then nothing is dispatched.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeepLinkLauncher;

public class SceneAdJsonHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 request) {
        JSONObject object = new JSONObject();

        try {
            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }));
            if (request.params != null) {
                // The params are wrapped in a new JSONObject, so they appear as a nested object
                // rather than as quoted text.
                object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
                }), new JSONObject(request.params));
            }
            DeepLinkLauncher.dispatchAction(context.getApplicationContext(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
