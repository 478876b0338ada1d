package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import unnamed.AdDebugSwitch;

/**
 * The ad core's settings for the app: its application, whether it runs in debug (the app's one debug switch),
 * the user the networks' reward callbacks name and the device's advertising ids. {@link j} is the facade that callers also use for it.
 */
public final class AdCoreConfig {
    private static final AdCoreConfig INSTANCE = new AdCoreConfig();
    private static final UserInfo USER_INFO = new UserInfo();
    private static final MdidInfo MDID_INFO = new MdidInfo();

    private AdCoreConfig() {
    }

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static boolean isDebug() {
        return AdDebugSwitch.isEnabled();
    }

    public static boolean isDebugMode() {
        return AdDebugSwitch.isEnabled();
    }

    /** Whether the loaders show their debug toasts. */
    public boolean isShowToast() {
        return AdDebugSwitch.isEnabled();
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    /** The user the networks' reward callbacks name. */
    public static class UserInfo {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
