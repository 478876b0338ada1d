package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** The statistics side of a web page that the core opens. */
public final class WebPageStatistics {

    private WebPageStatistics() {
    }

    /** The page's statistics address: its url tagged with the ad position and ad id it was opened for. */
    public static String getStatisticsUrl(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getAdPosition())) {
            builder.appendQueryParameter("adPosition", path.getAdPosition());
        }
        if (!TextUtils.isEmpty(path.getAdId())) {
            builder.appendQueryParameter("adId", path.getAdId());
        }
        return builder.build().toString();
    }
}
