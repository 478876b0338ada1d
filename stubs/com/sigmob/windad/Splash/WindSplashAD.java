// Stand-in for the Sigmob ad SDK's splash ad (com.sigmob.windad, not served by the registry). loadAd fills the
// request on the main thread (a request without a placement fails to load); show(container) puts the splash, a
// plain FrameLayout, into the container. A click on it is the ad's click; its first child is the skip button; the
// splash closes by itself after COUNTDOWN_MS, and is taken off the screen then unless the request disabled that.
package com.sigmob.windad.Splash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

public class WindSplashAD {
    public static final long COUNTDOWN_MS = 5000;

    private final WindSplashAdRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WindSplashADListener listener;
    private boolean ready;
    private FrameLayout splash;
    private final Runnable countdown = this::close;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            WindAdError error = request.loadError();
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onSplashAdLoadFail(error, request.placementId);
            } else {
                listener.onSplashAdLoadSuccess(request.placementId);
            }
        });
    }

    /** Loads the ad that the bid won; the bid's markup picks the creative, which this stand-in does not draw. */
    public void loadAd(String bidResponse) {
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        if (container == null) {
            call(() -> listener.onSplashAdShowError(new WindAdError(600200, "no container"), request.placementId));
            return;
        }
        splash = new FrameLayout(container.getContext());
        splash.setBackgroundColor(Color.DKGRAY);
        splash.setOnClickListener(v -> call(() -> listener.onSplashAdClick(request.placementId)));
        View skip = new View(container.getContext());
        skip.setBackgroundColor(Color.LTGRAY);
        skip.setOnClickListener(v -> {
            call(() -> listener.onSplashAdSkip(request.placementId));
            close();
        });
        splash.addView(skip, new FrameLayout.LayoutParams(120, 60));
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        call(() -> listener.onSplashAdShow(request.placementId));
        main.postDelayed(countdown, COUNTDOWN_MS);
    }

    private void close() {
        main.removeCallbacks(countdown);
        if (splash == null) {
            return;
        }
        if (!request.disableAutoHideAd && splash.getParent() != null) {
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        splash = null;
        call(() -> listener.onSplashAdClose(request.placementId));
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
        splash = null;
    }

    private void call(Runnable callback) {
        main.post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
