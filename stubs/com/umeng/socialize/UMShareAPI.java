package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

/**
 * Stand-in for Umeng share's entry (com.umeng.umsdk is not served). Sharing and signing in through WeChat, QQ and
 * Weibo are services that are not rebuilt: each share or sign-in answers its listener, on the main thread, as the
 * service does when it can't reach the platform's app: onStart, then onError with the reason (platform without its
 * keys, platform app not installed, or no share service in this build). It holds no sign-in, so revoking one finds
 * nothing left and completes with no data.
 */
public class UMShareAPI {
    /** The action of {@link UMAuthListener} calls: revoking a sign-in, reading the user's profile. */
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final String TAG = "UMShareAPI";
    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    /** It keeps no sign-in, so no setting changes what the calls answer. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Whether the platform's own app is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        final SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) {
            Log.w(TAG, "share without a platform: nothing was sent");
            return;
        }
        if (listener == null) {
            return;
        }
        final Throwable error = new IllegalStateException(unavailable(activity, platform));
        onMain(() -> {
            listener.onStart(platform);
            listener.onError(platform, error);
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Throwable error = new IllegalStateException(unavailable(activity, platform));
        onMain(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, error);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        onMain(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    /** Results of a platform's app come back here; this stand-in starts none, so none come. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the callbacks that have not run yet. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private String unavailable(Activity activity, SHARE_MEDIA platform) {
        if (platform == null || !PlatformConfig.isConfigured(platform)) {
            return platform + ": the platform's app keys are not set";
        }
        if (!isInstall(activity, platform)) {
            return platform + ": the platform's app is not installed";
        }
        return platform + ": no share service in this build";
    }

    private void onMain(Runnable callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            mainHandler.post(callback);
        }
    }
}
