package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The kind of ad a loader delivers when it does not say: a video loader delivers a rewarded video, any other a
 * feed ad.
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        return loader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }
}
