package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.base.net.NetUrls;

/**
 * The ad core's facade, as callers name it: short forms over {@link AdCoreConfig}.
 */
public final class j {

    private static volatile String sceneStartFrom;

    private j() {
    }

    /** Starts the core with the app's settings. */
    public static void b(Application application, i config) {
        AdCoreConfig.setParams(config);
    }

    /** The settings the core was started with, or null before that. */
    public static i b() {
        return AdCoreConfig.getParams();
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
}
