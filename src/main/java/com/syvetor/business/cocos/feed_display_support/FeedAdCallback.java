package com.syvetor.business.cocos.feed_display_support;

/**
 * Told each event of an ad that CocosAdBridge or FeedAdDisplayManager loads, as JSON: the ad's id and its status
 * (1 loaded, 2 failed, 3 clicked, 4 shown, 5 not shown, 6 closed, 7 video finished, 8 rewarded, 9 reward finished or,
 * for a feed ad, its size, 10 skipped).
 */
public interface FeedAdCallback {
    void call(String json);
}
