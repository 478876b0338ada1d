package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

import unnamed.CdidCallback;
import unnamed.NatureChecker;

/**
 * The ad core's settings as the app's start gives them ({@code AdCoreParams.builder()....build()}): the app's ids and keys
 * for the networks, its channel and the hooks the core calls back; handed to
 * {@link AdCoreConfig#init(android.app.Application, AdCoreParams)}, read back through
 * {@link AdCoreConfig#getParams()}. A field that the core does not read is named after the app's setting that fills it.
 */
public final class AdCoreParams {
    private boolean debug;
    private int netMode;
    private String settingM;
    private String settingX;
    private String settingY;
    private String settingYAlt;
    private String settingZ;
    private String ak;
    private String m;
    private String channel;
    private String u;
    private int b;
    private int versionCode;
    private String appName;
    private String r;
    private AdCore.AdShowHook adShowHook;
    private String settingBUpper;
    private String settingCUpper;
    private String wxAppId;
    private DeviceInfoProvider deviceInfo;
    private AdCoreHook hook;
    private String appNameAlt;
    private boolean j;
    private String settingMUpper;
    private String settingTUpper;
    private String settingUUpper;
    private String settingVUpper;
    private String settingWUpper;
    private String settingXUpper;
    private String settingYUpper;
    private String settingZUpper;
    private String settingAa;
    private String settingAb;
    private String settingAc;
    private String settingAd;
    private String settingAe;
    private String settingAf;
    private String settingAg;
    private String settingIUpper;
    private String umengAppKey;
    private String settingAh;
    private String t;
    private Class<? extends Activity> adActivityClass;
    private Class<?> pageInterceptorClass;
    private String z;
    private boolean logToFileEnabled;
    private boolean installTrackingEnabled;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
    private boolean notBlacklisted;
    private int inWhitelist;
    private int g;
    private List<String> presetList;
    private NatureChecker natureChecker;
    private String channelType;
    private List<String> channelList;
    private String deviceType;
    /** ShuZiLM's app key and the hook told of the device's CDID: no setting of the start gives them. */
    private String appKey;
    private CdidCallback cdidCallback;

    private AdCoreParams() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getChannel() {
        return channel;
    }

    /** The server: 0 test, 1 production, 2 staging. */
    public int getNetMode() {
        return netMode;
    }

    /** The app's key with ShuZiLM, the device-id service. */
    public String getAppKey() {
        return appKey;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    public DeviceInfoProvider getDeviceInfo() {
        return deviceInfo;
    }

    /** The app's answer on a natural (unpaid) install. */
    public NatureChecker getNatureChecker() {
        return natureChecker;
    }

    /** The activity the core opens for its ad pages. */
    public Class<? extends Activity> getAdActivityClass() {
        return adActivityClass;
    }

    /** The class of the app's hook that may hold back the core's page launches (a {@code PageInterceptor<Runnable>}). */
    public Class<?> getPageInterceptorClass() {
        return pageInterceptorClass;
    }

    /** The app's upload of the core's third-party statistics events. */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    /** Whether the core's logs also go to its log file. */
    public boolean isLogToFileEnabled() {
        return logToFileEnabled;
    }

    /** Whether the core watches for the apps its ads advertised to be installed after a click. */
    public boolean isInstallTrackingEnabled() {
        return installTrackingEnabled;
    }

    /** The app's id with the ad server: its product. */
    public String getBusinessId() {
        return AppConfig.PRODUCT_NAME;
    }

    public static final class Builder {
        private final AdCoreParams config = new AdCoreParams();

        private Builder() {
        }

        /** Whether the core runs in debug. */
        public Builder debug(boolean value) { config.debug = value; return this; }
        /** The server: 0 test, 1 production, 2 staging. */
        public Builder netMode(int value) { config.netMode = value; return this; }
        public Builder settingM(String value) { config.settingM = value; return this; }
        public Builder settingX(String value) { config.settingX = value; return this; }
        public Builder settingY(String value) { config.settingY = value; return this; }
        public Builder settingYAlt(String value) { config.settingYAlt = value; return this; }
        public Builder settingZ(String value) { config.settingZ = value; return this; }
        public Builder ak(String value) { config.ak = value; return this; }
        public Builder m(String value) { config.m = value; return this; }
        /** The install channel. */
        public Builder channel(String value) { config.channel = value; return this; }
        public Builder u(String value) { config.u = value; return this; }
        public Builder b(int value) { config.b = value; return this; }
        /** The app's build number. */
        public Builder versionCode(int value) { config.versionCode = value; return this; }
        /** The app's name. */
        public Builder appName(String value) { config.appName = value; return this; }
        public Builder r(String value) { config.r = value; return this; }
        /** What the app does when the core has shown an ad. */
        public Builder adShowHook(AdCore.AdShowHook value) { config.adShowHook = value; return this; }
        public Builder settingBUpper(String value) { config.settingBUpper = value; return this; }
        public Builder settingCUpper(String value) { config.settingCUpper = value; return this; }
        /** The app's WeChat app id. */
        public Builder wxAppId(String value) { config.wxAppId = value; return this; }
        /** The app's description of the device. */
        public Builder deviceInfo(DeviceInfoProvider value) { config.deviceInfo = value; return this; }
        public Builder hook(AdCoreHook value) { config.hook = value; return this; }
        public Builder appNameAlt(String value) { config.appNameAlt = value; return this; }
        public Builder j(boolean value) { config.j = value; return this; }
        public Builder settingMUpper(String value) { config.settingMUpper = value; return this; }
        public Builder settingTUpper(String value) { config.settingTUpper = value; return this; }
        public Builder settingUUpper(String value) { config.settingUUpper = value; return this; }
        public Builder settingVUpper(String value) { config.settingVUpper = value; return this; }
        public Builder settingWUpper(String value) { config.settingWUpper = value; return this; }
        public Builder settingXUpper(String value) { config.settingXUpper = value; return this; }
        public Builder settingYUpper(String value) { config.settingYUpper = value; return this; }
        public Builder settingZUpper(String value) { config.settingZUpper = value; return this; }
        public Builder settingAa(String value) { config.settingAa = value; return this; }
        public Builder settingAb(String value) { config.settingAb = value; return this; }
        public Builder settingAc(String value) { config.settingAc = value; return this; }
        public Builder settingAd(String value) { config.settingAd = value; return this; }
        public Builder settingAe(String value) { config.settingAe = value; return this; }
        public Builder settingAf(String value) { config.settingAf = value; return this; }
        public Builder settingAg(String value) { config.settingAg = value; return this; }
        public Builder settingIUpper(String value) { config.settingIUpper = value; return this; }
        public Builder umengAppKey(String value) { config.umengAppKey = value; return this; }
        public Builder settingAh(String value) { config.settingAh = value; return this; }
        public Builder t(String value) { config.t = value; return this; }
        /** The app's main screen. */
        public Builder adActivityClass(Class<? extends Activity> value) { config.adActivityClass = value; return this; }
        /** The app's interceptor of the core's page launches (a PageInterceptor<Runnable>). */
        public Builder pageInterceptorClass(Class<?> value) { config.pageInterceptorClass = value; return this; }
        public Builder z(String value) { config.z = value; return this; }
        /** Whether the core's logs also go to its log file. */
        public Builder logToFileEnabled(boolean value) { config.logToFileEnabled = value; return this; }
        /** Whether the core watches for the apps its ads advertised to be installed after a click. */
        public Builder installTrackingEnabled(boolean value) { config.installTrackingEnabled = value; return this; }
        /** The app's upload of the core's third-party statistics. */
        public Builder thirdPartyStatistics(Class<? extends IThirdPartyStatistics> value) { config.thirdPartyStatistics = value; return this; }
        /** Whether the channel is not restricted. */
        public Builder notBlacklisted(boolean value) { config.notBlacklisted = value; return this; }
        /** 1 when the channel is on the white list. */
        public Builder inWhitelist(int value) { config.inWhitelist = value; return this; }
        public Builder g(int value) { config.g = value; return this; }
        /** The white list of channels. */
        public Builder presetList(List<String> value) { config.presetList = value; return this; }
        /** The app's say on the natural channel. */
        public Builder natureChecker(NatureChecker value) { config.natureChecker = value; return this; }
        public Builder channelType(String value) { config.channelType = value; return this; }
        public Builder channelList(List<String> value) { config.channelList = value; return this; }
        public Builder deviceType(String value) { config.deviceType = value; return this; }
        public AdCoreParams build() {
            return config;
        }
    }
}
