package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.statistics.StatisticsKeys;

/** Opens the scene-ad page for the scene the request names. */
public class SceneAdPageHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 request) {
        if (request.params != null) {
            SceneAdDispatcher.launchScene(request.params.getString(StatisticsKeys.KEY_SCENE));
        }
    }
}
