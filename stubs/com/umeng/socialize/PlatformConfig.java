package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's platform keys (com.umeng.umsdk is not served): the app id and secret that each
 * platform gives the app. A platform without its id can't be shared to.
 */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> keys = new EnumMap<>(SHARE_MEDIA.class);
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        keys.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    /** The FileProvider authority through which images reach WeChat. */
    public static synchronized void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        keys.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
        keys.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keys.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    static synchronized boolean isConfigured(SHARE_MEDIA platform) {
        String[] platformKeys = keys.get(platform);
        return platformKeys != null && !TextUtils.isEmpty(platformKeys[0]);
    }
}
