// Stand-in for the CSJ/Pangle ad SDK's splash ad (com.bytedance.sdk.openadsdk, not served by the registry).
// Its view is a plain FrameLayout at the slot's image size: showSplashView puts it into the container; a click on
// it is the ad's click; its first child is the skip button (close type SKIPPED); it closes by itself after
// COUNTDOWN_MS (close type COUNTDOWN_OVER). As it closes, a splash with a click-eye listener first offers the small
// window: showSplashClickEyeView puts it into a container, a click on it is the click-eye's click, its first
// child closes it. Callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends CsjAd {
    public static final long COUNTDOWN_MS = 5000;
    public static final int SKIPPED = 1;
    public static final int COUNTDOWN_OVER = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable countdown = () -> close(COUNTDOWN_OVER);
    private final FrameLayout splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private boolean showing;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        splashView = adView(context, 0xFF222244, v -> post(() -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }), v -> close(SKIPPED));
        splashView.setMinimumWidth(slot.imageWidth);
        splashView.setMinimumHeight(slot.imageHeight);
    }

    public int getInteractionType() {
        return LANDING_PAGE;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        showing = true;
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        main.postDelayed(countdown, COUNTDOWN_MS);
    }

    private void close(int closeType) {
        if (!showing) {
            return;
        }
        showing = false;
        main.removeCallbacks(countdown);
        post(() -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
            if (listener != null) {
                listener.onSplashAdClose(this, closeType);
            }
        });
    }

    public void showSplashClickEyeView(ViewGroup container) {
        FrameLayout eye = adView(container.getContext(), 0xFF222244, v -> post(() -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClick();
            }
        }), null);
        eye.getChildAt(0).setOnClickListener(v -> {
            container.removeView(eye);
            post(() -> {
                if (clickEyeListener != null) {
                    clickEyeListener.onSplashClickEyeClose();
                }
            });
        });
        container.addView(eye, new ViewGroup.LayoutParams(splashView.getMinimumWidth() / 4,
                splashView.getMinimumHeight() / 4));
    }
}
