package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.telmeno.core.base.beans.ali.AliAuthResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.channel.library.ChannelHelper;
import com.telmeno.core.debug.StorageConfig;
import com.telmeno.core.baiducore.BaiduSource;

import unnamed.AdDebugSwitch;
import unnamed.AlipayAuthCallbackNavigator;
import unnamed.AlipayAuthResult;
import unnamed.CdidCallback;
import unnamed.LoginManager;

/**
 * The ad core's settings for the app: its application, whether it runs in debug (the app's one debug switch),
 * the user the networks' reward callbacks name and the device's advertising ids. {@link AdCore} holds the steps
 * beside it.
 */
public final class AdCoreConfig {
    private static final AdCoreConfig INSTANCE = new AdCoreConfig();
    private static final UserInfo USER_INFO = new UserInfo();
    private static final MdidInfo MDID_INFO = new MdidInfo();
    private static volatile AdCoreParams params;
    private static volatile String configTag;
    private static volatile boolean onlyPreInit;

    private AdCoreConfig() {
    }

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    /** Takes the app's application and config (at start, and through {@link AdCore#init} once the user has agreed). */
    public static void init(Application application, AdCoreParams config) {
        Utils.init(application);
        setParams(config);
    }

    /** Whether the core may only pre-initialise: the user has not agreed to the privacy terms yet. */
    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    public static void setOnlyPreInit(boolean onlyPreInit) {
        AdCoreConfig.onlyPreInit = onlyPreInit;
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

    /** Whether the core's debug stores (the log file and the config file that the apps share) are on. */
    public static boolean isEnabled() {
        return isDebug();
    }

    /** The tag of this app's lines in the log file that the apps share. */
    public static String getLogTag() {
        return getApplication().getPackageName();
    }

    /** What this app adds to its keys in the config file that the apps share. */
    public static String getKeySuffix() {
        return "_" + getApplication().getPackageName();
    }

    /** The app's id: its package name. */
    public static String getAppId() {
        return getApplication().getPackageName();
    }

    /** The channel of the installed app that the context belongs to. */
    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }

    /** The channel the app gave the core at start (before that, the installed app's). */
    public static String getDefaultChannel() {
        AdCoreParams config = getParams();
        return config != null && config.getChannel() != null ? config.getChannel() : getChannel(getContext());
    }

    /** The server the app asks: 0 test, 1 production, 2 staging (production before the start gives it). */
    public static int getNetMode() {
        AdCoreParams config = getParams();
        return config == null ? 1 : config.getNetMode();
    }

    /** The name of the server that the web pages of a net mode use. */
    public static String getHbH5Net(int netMode) {
        return netMode == 0 ? "test" : netMode == 2 ? "staging" : "production";
    }

    /** When the app was first installed (ms). */
    public static long getTs() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The value that the config file the apps share holds under the tag ("" without one). */
    public static String resolveValue(String tag) {
        return StorageConfig.getInstance().get(tag, "");
    }

    /** Whether the loaders show their debug toasts. */
    public boolean isShowToast() {
        return AdDebugSwitch.isEnabled();
    }

    /** The app SID that Baidu gave the app: the Baidu source's app id in the positions' config. */
    public String getBaiduAppSid() {
        return new BaiduSource().getAppId();
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    /** The settings the app's start gave the core ({@link #init(Application, AdCoreParams)}), or null before that. */
    public static AdCoreParams getParams() {
        return params;
    }

    static void setParams(AdCoreParams config) {
        params = config;
    }

    /** The app's product, as the core's statistics name it. */
    public static String getProductId() {
        return AppConfig.PRODUCT_NAME;
    }

    /** Whether the core watches for the apps its ads advertised to be installed after a click (the start's config). */
    public boolean isInstallTrackingEnabled() {
        return params != null && params.isInstallTrackingEnabled();
    }

    /** The config tag a deep link hands the core. */
    public static void setConfigTag(String tag) {
        configTag = tag;
    }

    public static void setUserId(String userId) {
        USER_INFO.setUserId(userId);
    }

    /** The device's CDID from ShuZiLM, which the app's requests carry. */
    public static void setCdid(String cdid) {
        MDID_INFO.setCdid(cdid);
    }

    /** The app's key with ShuZiLM (the start's config), or null. */
    public static String getAppKey() {
        return params == null ? null : params.getAppKey();
    }

    /** The app's hook told whether the device got a CDID (the start's config), or null. */
    public CdidCallback getCdidCallback() {
        return params == null ? null : params.getCdidCallback();
    }

    /**
     * Binds the user's WeChat through the app's WeChat sign-in, which reports the profile to the server; the result
     * code is 0 once WeChat handed the profile back, -1 when the sign-in failed and -2 when the user left it.
     */
    public static void loginWithWx(Context context, IWxCallback callback) {
        LoginManager.getInstance().authWeixin(context, new AlipayAuthCallbackNavigator() {
            @Override
            public void navigate(AlipayAuthResult result) {
                super.navigate(result);
                callback.onWxLoginAuthorizeResult(new WxLoginResult(0));
            }

            @Override
            public void showMessage(String msg) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
            }

            @Override
            public void close() {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-2));
            }
        });
    }

    /** Binds the user's Alipay through the app's Alipay authorization. */
    public static void loginWithAli(Activity activity, IAliCallback callback) {
        LoginManager.getInstance().authAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                callback.onLoginSuccessful(new AliAuthResult(bean.aliOpenId, bean.aliUserId));
            }

            @Override
            public void onFail(String reason) {
                callback.onLoginFailure(reason);
            }

            @Override
            public void onCancel() {
                callback.onLoginFailure("cancel");
            }
        });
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

        /** The device's CDID, kept with its advertising ids. */
        public String getCdid() {
            return MDID_INFO.getCdid();
        }
    }
}
