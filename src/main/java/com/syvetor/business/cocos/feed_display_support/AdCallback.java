package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link FeedAdCallback} that may take the events one by one: {@link #dispatch} hands an event's JSON to the
 * method of its status. The game passes lambdas of {@code call}; the web bridge's reporters override the methods.
 * No status tells that loading began, so {@link #onAdBegin} is the caller's own.
 */
public interface AdCallback extends FeedAdCallback {

    /** The key under which the ad bridges put an event's status (hidden, as in the bridges). */
    String KEY_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});

    default void onAdBegin(JSONObject info) {
    }

    default void onAdSuccess(JSONObject info) {
    }

    default void onAdFaild(JSONObject info) {
    }

    default void onAdPresent(JSONObject info) {
    }

    default void onAdClick(JSONObject info) {
    }

    default void onAdClose(JSONObject info) {
    }

    /** The video ended, the reward came, or the user skipped. */
    default void onAdEventEnd(JSONObject info) {
    }

    /** Hands the event to the method of its status. */
    default void dispatch(String json) {
        JSONObject info;
        try {
            info = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        switch (info.optInt(KEY_STATUS)) {
            case 1:
                onAdSuccess(info);
                break;
            case 2:
            case 5:
                onAdFaild(info);
                break;
            case 3:
                onAdClick(info);
                break;
            case 4:
                onAdPresent(info);
                break;
            case 6:
                onAdClose(info);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                onAdEventEnd(info);
                break;
            default:
                break;
        }
    }
}
