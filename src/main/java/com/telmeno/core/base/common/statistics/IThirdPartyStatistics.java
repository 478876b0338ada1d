package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** The app's upload of the ad core's third-party statistics events: the core names the event type and its data. */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String type, JSONObject data);
}
