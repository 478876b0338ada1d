package com.umeng.socialize;

/**
 * Stand-in for Umeng share's settings (com.umeng.umsdk is not served). {@link UMShareAPI} takes them and keeps none,
 * as it signs no one in.
 */
public class UMShareConfig {

    /** Whether asking for a user's profile signs in again each time. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
