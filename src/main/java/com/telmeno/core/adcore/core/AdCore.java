package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telmeno.core.debug.DebugPanelLauncher;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DeepLinkLauncher;
import unnamed.DeviceIdManager;
import unnamed.Logger;
import unnamed.RunnableInterceptor;

/**
 * The ad core's steps that the app's start and pages take beside {@link AdCoreConfig}: page launches, sign-out,
 * the debug panel, the start after the privacy agreement and its log.
 */
public final class AdCore {

    private static volatile String sceneStartFrom;
    private static final Set<Runnable> HELD_LAUNCHES = ConcurrentHashMap.newKeySet();

    private AdCore() {
    }

    /**
     * Opens the SDK page that a launch command (JSON) names. The app's page hook (the config's interceptor class) may
     * hold the launch back and run it later; the hook keeps only weak references, so a held launch is kept here.
     */
    public static void launchPage(Context context, String command) {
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
    public static void setSceneStartFrom(String startFrom) {
        sceneStartFrom = startFrom;
    }

    /** Signs the user out of the core: the networks' reward callbacks name no user any more. */
    public static void logout(Activity activity) {
        AdCoreConfig.setUserId(null);
    }

    /** Opens the core's debug panel over the activity. */
    public static void openDebugPanel(Activity activity) {
        new DebugPanelLauncher(activity).requestDebugPermission();
    }

    /** Hands the core the application and config once the user has agreed; the device's CDID is asked for then. */
    public static void init(Application application, AdCoreParams config) {
        AdCoreConfig.init(application, config);
        DeviceIdManager.getInstance().init(application, config);
    }

    /** Logs a step of the app's start under the core's tag. */
    public static void log(String message) {
        Logger.logInfo(AdCoreConfig.getLogTag(), message);
    }

    /** What the app does when the core has shown an ad. */
    public interface AdShowHook {
        void onAdShown();
    }
}
