package com.syvetor.business.scenead;

import android.content.Context;

/** Carries out a scene-ad request of one type. */
public interface SceneAdHandler {
    void handle(Context context, SceneAdRequest2 request);
}
