package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.base.net.NetUrls;
import com.telmeno.core.debug.DebugPanelLauncher;
import com.telmeno.core.deviceActivate.DeviceActivateListener;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DeepLinkLauncher;
import unnamed.DeviceIdManager;
import unnamed.Logger;
import unnamed.RunnableInterceptor;

/**
 * The ad core's facade, as callers name it: short forms over {@link AdCoreConfig}.
 */
public final class AdCore {

    private static volatile String sceneStartFrom;
    private static final Set<Runnable> HELD_LAUNCHES = ConcurrentHashMap.newKeySet();

    private AdCore() {
    }

    /** Starts the core with the app's settings (at start, before the privacy agreement). */
    public static void b(Application application, AdCoreParams config) {
        AdCoreConfig.init(application, config);
    }

    /** The settings the core was started with, or null before that. */
    public static AdCoreParams b() {
        return AdCoreConfig.getParams();
    }

    /**
     * Opens the SDK page that a launch command (JSON) names. The app's page hook (the config's interceptor class) may
     * hold the launch back and run it later; the hook keeps only weak references, so a held launch is kept here.
     */
    public static void a(Context context, String command) {
        Runnable launch = new Runnable() {
            @Override
            public void run() {
                HELD_LAUNCHES.remove(this);
                DeepLinkLauncher.dispatchAction(context, command);
            }
        };
        if (RunnableInterceptor.intercept(launch)) {
            HELD_LAUNCHES.add(launch);
        } else {
            launch.run();
        }
    }

    /** Where the user entered the core's scene pages from, as the page that opens them says. */
    public static void k(String startFrom) {
        sceneStartFrom = startFrom;
    }

    /** Signs the user out of the core: the networks' reward callbacks name no user any more. */
    public static void g(Activity activity) {
        AdCoreConfig.setUserId(null);
    }

    /** The application context. */
    public static Context j() {
        return AdCoreConfig.getContext();
    }

    /** Whether the core runs in debug mode. */
    public static boolean d() {
        return AdCoreConfig.isDebug();
    }

    /** The device's advertising ids. */
    public static MdidInfo w() {
        return AdCoreConfig.getMdidInfo();
    }

    /** The activity in front, or null. */
    public static Activity x() {
        return ActivityUtils.getTopActivity();
    }

    /** The app's channel. */
    public static String i() {
        return AdCoreConfig.getDefaultChannel();
    }

    /** The app's channel, read for the given context. */
    public static String d(Context context) {
        return AdCoreConfig.getChannel(context);
    }

    /** The base URL of the server the core asks. */
    public static String k() {
        return NetUrls.getHost();
    }

    /** The product id, which prefixes the device ids the core makes in debug. */
    public static String S() {
        return AppConfig.PRODUCT_NAME;
    }

    /** Opens the core's debug panel over the activity. */
    public static void b(Activity activity) {
        new DebugPanelLauncher(activity).requestDebugPermission();
    }

    /** Hands the core the application and config once the user has agreed; the device's CDID is asked for then. */
    public static void a(Application application, AdCoreParams config) {
        AdCoreConfig.init(application, config);
        DeviceIdManager.getInstance().init(application, config);
    }

    /** Whether the core may only pre-initialise (true until the user has agreed to the privacy terms). */
    public static void a(Application application, boolean onlyPreInit) {
        AdCoreConfig.setOnlyPreInit(onlyPreInit);
    }

    /** Shows the privacy agreement unless it was given before; the listener hears when it is given. */
    public static void a(Activity activity, com.telmeno.core.privacyAgreement.PrivacyAgreementListener listener) {
        PrivacyAgreementDialog.check(activity, listener);
    }

    /** Activates the device with the app's server. */
    public static void a(int activateStyle, DeviceActivateListener listener) {
        com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().activateDevice(activateStyle, listener);
    }

    /** Logs a step of the app's start under the core's tag. */
    public static void m(String message) {
        Logger.logInfo(AdCoreConfig.getLogTag(), message);
    }

    /** Names the user the networks' reward callbacks report (the app gives the device id in debug). */
    public static void i(String userId) {
        AdCoreConfig.setUserId(userId);
    }

    /** What the app does when the core has shown an ad. */
    public interface a {
        void a();
    }
}
