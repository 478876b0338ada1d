package com.umeng.socialize;

/** Stand-in for Umeng share's settings (com.umeng.umsdk is not served). */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /** Whether asking for a user's profile signs in again each time. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }

    public boolean needAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
