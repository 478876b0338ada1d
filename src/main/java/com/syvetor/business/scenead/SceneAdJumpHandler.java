/*
 * Reads an activity id from the request parameters under a decoded key and navigates to it with
 * RouteNavigator. Nothing happens when params is null or the id is null or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;

public class SceneAdJumpHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdRequest2 request) {
        String activityId;
        if (request.params != null) {
            activityId = request.params.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }));
            if (!TextUtils.isEmpty(activityId)) {
                RouteNavigator.navigate(activityId, context);
            }
        }
    }
}
