/*
 * Forwards ad statistics events to the server. For an event type listed in EVENTS, it logs the
 * type and payload and posts the JSON payload through the signed request client. A non-empty
 * string field from the reply is then saved through StatisticsStore.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SignedRequestClient;

// 广告第三方统计
public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Event types that execUpload forwards; a type not in this list is dropped without logging or
     * a request.
     */
    private static final List<String> EVENTS = Arrays.asList(    );

    @Override
    public void execUpload(Context context, String type, JSONObject data) {

        // The membership check gates both the log line and the network call.
        if (EVENTS.contains(type)) {
            try {
                // data.toString() runs before the request is built, so a null payload throws here
                // and lands in the catch below instead of being posted.
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        type + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                // 向服务器上报的数据
                SignedRequestClient.getInstance().postSigned(
                        data,
                        response -> {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                            // 服务器返回的数据
                            String str = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // optString yields an empty string when the field is missing, so a
                            // missing or empty value leaves the stored value untouched.
                            if (!TextUtils.isEmpty(str)) {
                                StatisticsStore.saveValue(str);
                            }
                        },
                        error -> {
                            // Failures are only logged; nothing is retried or stored.
                            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
