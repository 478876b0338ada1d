/*
 * Starts the app's SDKs in a fixed order, with part of the work held back until the user gives
 * privacy consent. initSdks runs the base setup, routing, services, the ad SDK in pre-init mode
 * and the lifecycle statistics, plus the web view cache. The consent-gated path, initUmeng,
 * handles share setup, launch tracking with the full ad init, crash metadata and push. initUmeng
 * runs from initSdks when the consent check passes, or from onAgreePrivacy. The umengStarted flag
 * keeps it from running twice. The static adConfig is built once and handed to both the pre-init
 * and the full ad init.
 */
package com.syvetor.vipgift.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.PrefStore;
import com.syvetor.business.utils.AnalyticsUtils;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppConfigKeys;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.ServiceManager;
import unnamed.UiThreadRunner;
import unnamed.ChannelHelper;
import unnamed.AdDebugSwitch;
import unnamed.InstallRecordStore;
import unnamed.OnlineTimer;
import unnamed.TrackingScheduler;
import unnamed.UsageTracker;

public class AppInitializer extends BaseAppInitializer {

    private final boolean pushEnabled = false;
    /**
     * Set just before each call to initUmeng, so onAgreePrivacy returns early once Umeng has
     * started on either path.
     */
    private boolean umengStarted = false;
    /**
     * Built lazily by buildAdConfig and shared by AdCoreConfig.init in initAdSdk and AdCore.init
     * in trackLaunch, so both receive the same params object; being static, it outlives any one
     * initializer instance.
     */
    private static AdCoreParams adConfig;

    public AppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdks() {
        // The crash reporter starts before the base class setup and everything else below.
        new CrashReporter().start();
        super.initSdks();

        initRouter();
        ServiceManager.getInstance().getMainService().start();

        DisplayUtils.init(application);
        AnalyticsUtils.init(application);

        // PrefStore.init is handed to UiThreadRunner.runAsync, so the lines after this cannot
        // count on preferences being ready.
        UiThreadRunner.runAsync(PrefStore::init);
        AppSettings.getInstance().initVersionCheck();

        // The ad SDK pre-init runs whether or not consent has been given; the full AdCore.init
        // waits for trackLaunch inside initUmeng.
        initAdSdk();

        // 是否同意隐私协议
        if (AppSettings.getInstance().readBoolFalse()) {
            // The flag is set before initUmeng so that a later onAgreePrivacy sees Umeng as
            // already started.
            umengStarted = true;
            initUmeng();
        }

        initWebViewCache();
    }

    private void initWebViewCache() {
        // Cache and resource directories both sit under the app cache directory; the size cap is
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        builder
                // 缓存路径
                .setCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setResourceDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMaxCacheSize(100 * 1024 * 1024)         // 最多保存100M缓存
                // 响应时间
                .setConnectTimeout(20)
                .setReadTimeout(20)
                .setCacheType(ren.yale.android.cachewebviewlib.CacheType.FORCE);

        // The config receives two values through e() and is attached to the builder before
        // WebViewCacheManager.init consumes the builder.
        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));

        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheConfig(cacheConfig);
        // AdDebugSwitch was set to false by BaseAppInitializer.initSdks, which runs earlier
        // through super.initSdks.
        builder.setDebug(AdDebugSwitch.isEnabled());
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Static, so initUmeng can post it to the UI thread as a method reference; for the same reason
     * it reaches the application through PermissionHelper instead of the instance field.
     */
    public static void configureShare() {   // umeng的sdk
        UMShareAPI.get(PermissionHelper.getApplication());

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        // The share config is applied before the platform keys below are registered.
        UMShareAPI.get(PermissionHelper.getApplication()).setShareConfig(config);

        // share包
        PlatformConfig.setWeixin(AppConfigKeys.settingB, AppConfigKeys.settingC);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));

        PlatformConfig.setQQZone(AppConfigKeys.settingF, AppConfigKeys.settingG);
        PlatformConfig.setSinaWeibo(AppConfigKeys.settingH,
                AppConfigKeys.settingI,
                AppConfigKeys.settingJ);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    private void initUmeng() {
        // Share setup is posted to the UI thread, so it may finish after the rest of this method.
        UiThreadRunner.runOnUi(AppInitializer::configureShare);
        // trackLaunch also switches the ad SDK from pre-init to full init, so consent is what
        // completes the ad setup.
        trackLaunch();

        // 友盟应用id
        String appId = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf turns a null channel into the text "null" instead of throwing.
        String channel = String.valueOf(ChannelHelper.getChannel(PermissionHelper.getApplication()));
        UMConfigure.init(PermissionHelper.getApplication(), appId, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConfigKeys.settingAh);

        int buildVersion = PackageUtils.getVersionCode(PermissionHelper.getApplication(), PermissionHelper.getApplication().getPackageName());

        String appVersion = PackageUtils.getVersionName(PermissionHelper.getApplication(), PermissionHelper.getApplication().getPackageName());
        // Takes the AppSettings timeout value when debug is on and AppConfigKeys.settingA
        // otherwise; the chosen int is reused for UMCrash below.
        int installedDays = AdDebugSwitch.isEnabled() ? AppSettings.getInstance().getTimeoutSeconds()
                : AppConfigKeys.settingA;

        // Captured by the anonymous crash callback, so it is fixed at the moment initUmeng runs.
        final String timeoutOrDefault = Integer.toString(installedDays);
        // Arguments are version name, the number chosen above, and version code; for example name
        // "2.1", number 30 and code 21 give ("2.1", "30", "21").
        UMCrash.setAppVersion(appVersion, timeoutOrDefault, Integer.toString(buildVersion));  // 设置app版本号
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Every crash callback returns the same prefix followed by that fixed number.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + timeoutOrDefault;
            }
        });

        // Refresh runs only for a logged-in user (non-empty token) whose stored date has not
        // expired; start() below runs either way.
        if (!TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getToken()) && !AppSettings.getInstance().isDateExpired()) {
            ServiceManager.getInstance().getMainService().refresh();
        }

        // initSdks already called start() once; this second call follows consent.
        ServiceManager.getInstance().getMainService().start();
        initPush();
    }

    /**
     * Consent entry point that does its work once, guarded by umengStarted. The first call stores
     * the consent flag and starts Umeng. It then enables Sensors Analytics data collection and
     * identifies the user by a prefix joined to the device id.
     */
    public void onAgreePrivacy() {
        if (umengStarted) {
            return;
        }

        umengStarted = true;
        // The consent flag is stored before initUmeng runs.
        AppSettings.getInstance().setFlagPrefTrue();
        initUmeng(); // 初始化友盟统计

        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConfigKeys.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{})
                + NetRequestParams.getDeviceId(PermissionHelper.getApplication()));
    }

    private void initAdSdk() {
        // Pre-init only mode must be set before AdCoreConfig.init; trackLaunch later clears it and
        // calls AdCore.init with the same cached params.
        AdCoreConfig.setOnlyPreInit(true);
        AdCoreConfig.init(application, buildAdConfig());

        if (AdDebugSwitch.isEnabled()) {
            // In debug mode the ad user id is the device id.
            AdCoreConfig.setUserId(NetRequestParams.getDeviceId(application));
        }
        startStatistics();
    }

    /**
     * The statistics that run as long as the app does: the install checks of clicked ads, the main page's usage,
     * the app's online time (while it is in front) and, last, the periodic attribution alarm.
     */
    private static void startStatistics() {
        InstallRecordStore.getInstance().scheduleIfPending();
        // The tracker is given MainActivity's canonical name and then receives the start, resume
        // and stop events of every activity through the callbacks below.
        UsageTracker usage = new UsageTracker(MainActivity.class.getCanonicalName());
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                usage.onActivityStarted(activity, 0);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                usage.onActivityResumed(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                usage.onActivityStopped(activity, 0);
            }
        });
        // OnlineTimer runs only between an onForeground and the next onBackground.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                OnlineTimer.getInstance().start();
            }

            @Override
            public void onBackground(Activity activity) {
                OnlineTimer.getInstance().stop();
            }
        });
        // The attribution scheduler starts after both listeners are registered.
        TrackingScheduler.start();
    }

    /**
     * Uses the logged-in user id, falling back to the channel when it is null or empty. A JSON or
     * tracking exception is printed and does not stop the ad init that follows.
     */
    private static void trackLaunch() {
        String uniqueId = ServiceManager.getInstance().getAccountService().getUserId();
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = ChannelHelper.getChannel(PermissionHelper.getApplication());
        }

        try {       // 上传userId
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pre-init mode is cleared before the full AdCore.init, which gets the params cached
        // during initAdSdk.
        AdCoreConfig.setOnlyPreInit(false);
        AdCore.init(PermissionHelper.getApplication(), buildAdConfig());
        AppSettings.getInstance().setProvider(new ADSdkPageLaunchChecker());
    }

    /**
     * Builds the params on the first call only; later calls return the cached object, even if the
     * debug switch, environment or channel has changed since.
     */
    private static AdCoreParams buildAdConfig() {
        if (adConfig == null) {
            // netMode maps the test environment to 0, staging to 2 and anything else to 1; test
            // wins if both checks report true.
            adConfig = AdCoreParams.builder()
                    .debug(AdDebugSwitch.isEnabled())
                    .netMode(NetRequestParams.isTestEnv() ? 0 : NetRequestParams.isStagingEnv() ? 2 : 1)
                    .settingM(AppConfigKeys.settingM)
                    .settingX(AppConfigKeys.settingX)
                    .settingY(AppConfigKeys.settingY)
                    .settingYAlt(AppConfigKeys.settingY)
                    .settingZ(AppConfigKeys.settingZ)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .channel(ChannelHelper.getChannel(PermissionHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .versionCode(AppConfig.CONFIG_VERSION.intValue())
                    .appName(PermissionHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .adShowHook(() -> {
                        // The show hook delegates to reportAdShow on each invocation.
                        reportAdShow();
                    })
                    .settingBUpper(AppConfigKeys.settingBUpper)
                    .settingCUpper(AppConfigKeys.settingCUpper)
                    .wxAppId(AppConfigKeys.settingB)
                    .deviceInfo(() -> buildDeviceInfo())
                    .hook(null)
                    .appNameAlt(PermissionHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .settingMUpper(AppConfigKeys.settingMUpper)
                    .settingTUpper(AppConfigKeys.settingTUpper)
                    .settingUUpper(AppConfigKeys.settingUUpper)
                    .settingVUpper(AppConfigKeys.settingVUpper)
                    .settingWUpper(AppConfigKeys.settingWUpper)
                    .settingXUpper(AppConfigKeys.settingXUpper)
                    .settingYUpper(AppConfigKeys.settingYUpper)
                    .settingZUpper(AppConfigKeys.settingZUpper)
                    .settingAa(AppConfigKeys.settingAa)
                    .settingAb(AppConfigKeys.settingAb)
                    .settingAc(AppConfigKeys.settingAc)
                    .settingAd(AppConfigKeys.settingAd)
                    .settingAe(AppConfigKeys.settingAe)
                    .settingAf(AppConfigKeys.settingAf)
                    .settingAg(AppConfigKeys.settingAg)
                    .settingIUpper(AppConfigKeys.settingIUpper)
                    .umengAppKey(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .settingAh(AppConfigKeys.settingAh)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .settingAa(AppConfigKeys.settingAa)
                    .settingAb(AppConfigKeys.settingAb)
                    .adActivityClass(MainActivity.class)
                    .pageInterceptorClass(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .logToFileEnabled(AdDebugSwitch.isEnabled())
                    .installTrackingEnabled(true)
                    .thirdPartyStatistics(AdStatistics.class)
                    .notBlacklisted(ChannelChecker.isNotRestricted(PermissionHelper.getApplication()))
                    .inWhitelist(ChannelChecker.isWhiteListed(PermissionHelper.getApplication()) ? 1 : 0)
                    .g(0)
                    .presetList(ChannelChecker.getPresetList())
                    .natureChecker(new NatureChannelChecker())
                    .channelType(ChannelChecker.getChannelType(PermissionHelper.getApplication()))
                    .channelList(ChannelChecker.getChannelList())
                    .deviceType(ChannelChecker.getDeviceType())
                    .build();
        }

        return adConfig;
    }

    /**
     * Reached through adShowHook; calls LoginManager.login with a fixed string, the application
     * and a null third argument.
     */
    private static void reportAdShow() {
        LoginManager.getInstance().login(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PermissionHelper.getApplication(), null);
    }

    /**
     * Called through the deviceInfo lambda, so the OAID check is repeated on each request rather
     * than fixed when the params are built.
     */
    private static JSONObject buildDeviceInfo() {
        boolean hasAndroidId = false;
        // hasAndroidId is passed as false; hasOaid is true only when OaidHelper reports a
        // non-empty OAID.
        boolean hasOaid = !com.telmeno.core.deviceActivate.OaidHelper.getInstance().isOaidEmpty();
        return NetRequestParams.buildDeviceInfoFull(PermissionHelper.getApplication(), hasAndroidId, hasOaid);
    }

    /**
     * Push starts only when the package meta-data has a non-empty value under the looked-up key. A
     * lookup exception or a missing value returns early without registering anything.
     */
    private void initPush() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            appInfo = null;
        }

        if (appInfo == null) {
            return;
        }

        String umengKey = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(umengKey)) {
            return;
        }

        IPushService push = ServiceManager.getInstance().getPushService();
        // The order is init, then notification channel creation, then registration, so the channel
        // exists before push registration.
        push.init(application);
        NotificationHelper.getInstance(application).createChannel(UpdateNotificationFactory.createTaskKey(), true, true);
        push.register(PermissionHelper.getApplication());
    }
}
