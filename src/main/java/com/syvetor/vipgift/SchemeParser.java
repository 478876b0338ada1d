/*
 * Extracts a scheme from a launch intent, preferring the intent's data URI and falling back to a
 * string extra, and treats it as JSON whose nested payload supplies a token and a message.
 * getSchemeFromIntent builds a NotificationExtraBean through parseNotificationExtra. It forwards
 * the message to the push service when the token is valid and returns the message only when the
 * token matches; otherwise it returns an empty string. A single lazily created instance is shared.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceManager;

public class SchemeParser {
    private static SchemeParser instance;
    private SchemeParser () {}
    private static final String logTag = d.a(new byte[]{}, new byte[]{});

    /**
     * Checks instance before and after taking the class lock, so a caller that waited on the lock
     * reuses the instance the first caller created.
     */
    public static SchemeParser getInstance() {
        if (instance == null) {
            synchronized (SchemeParser.class) {
                if (instance == null) {
                    instance = new SchemeParser();
                }
            }
        }
        return instance;
    }

    /**
     * For example, an intent with neither data nor extras leaves scheme null and returns "" before
     * any parsing. A data URI that is not JSON is logged by parseNotificationExtra, and the
     * resulting bean decides the return value.
     */
    public String getSchemeFromIntent(Intent intent) {
        String scheme = null;
        if (intent.getData() != null) {
            scheme = intent.getData().toString();
        }
        if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
            scheme = intent.getExtras().getString(d.a(new byte[]{}, new byte[]{}));
        }
        LogUtils.debug(logTag, d.a(new byte[]{}, new byte[]{}) + scheme);
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }
        NotificationExtraBean extraBean = parseNotificationExtra(scheme);
        // The two token checks are independent: a message may be both handed to the push service
        // and returned, or only one of these may happen.
        if (extraBean.isValidToken()) {
            ServiceManager.getInstance().getPushService().handleMessage(extraBean.getMessage());
        }
        if (extraBean.matchesToken()) {
            return extraBean.getMessage();
        }
        return "";
    }

    private final static String keyFirst = d.a(new byte[]{}, new byte[]{});
    private final static String keyCount = d.a(new byte[]{}, new byte[]{});
    private final static String keySecond = d.a(new byte[]{}, new byte[]{});
    private final static String keyThird = d.a(new byte[]{}, new byte[]{});
    private final static String keyPayload = d.a(new byte[]{}, new byte[]{});

    //这里是构建bean对象的方法
    private NotificationExtraBean parseNotificationExtra(String jsonString) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            // The payload field is itself a JSON string and is parsed a second time. A failure at
            // either level is caught below and leaves the bean with only the fields set before the
            // failure.
            JSONObject json = new JSONObject(jsonString);
            json.optString(keyFirst);
            json.optInt(keyCount);
            json.optString(keySecond);
            json.optString(keyThird);
            String payload = json.optString(keyPayload);
            JSONObject jsonPayload = new JSONObject(payload);
            bean.setToken(jsonPayload.optString(d.a(new byte[]{}, new byte[]{})));
            bean.setMessage(jsonPayload.optString(d.a(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(logTag, d.a(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    /**
     * Codes 0 to 6 and 8 each map to their own message; 7 and every other value fall to the
     * default.
     */
    private String describeCode(byte code) {
        String msg;
        switch (code) {
            case 0:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 1:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 2:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 3:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 4:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 5:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 6:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            case 8:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
            default:
                msg = d.a(new byte[]{}, new byte[]{});
                break;
        }
        return msg;
    }

}
