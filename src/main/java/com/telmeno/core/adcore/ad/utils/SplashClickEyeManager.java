package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The splash's small window ("click-eye"): a CSJ splash shown with the use-icon mode offers, as it closes, to stay on
 * as a small window. This keeps the window of the splash that may do so
 * ({@link #setSplashInfo(CSJSplashAd, View, View)}) and whether the SDK offered it
 * ({@link #setClickEyeOffered(boolean)}, {@link #isClickEyeOffered()});
 * {@link #shrinkSplashView(View, ViewGroup, ShrinkListener)} shrinks the splash view toward the window's corner, takes
 * it out of its container and tells the caller, which then shows the SDK's small window.
 */
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private static final long SHRINK_MS = 300;
    private static final float SMALL_SCALE = 0.25f;

    /**
     * Hears the shrinking: {@link #onShrinkStart(int)} as it starts, with its length in ms, {@link #onShrinkEnd()} once
     * it is done.
     */
    public interface ShrinkListener {
        void onShrinkStart(int durationMs);

        void onShrinkEnd();
    }

    private View decorView;
    private boolean offered;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** The splash that may turn into the small window and its view: only the decor view of its window is kept. */
    public void setSplashInfo(CSJSplashAd ad, View splashView, View decorView) {
        this.decorView = decorView;
    }

    /** Whether the SDK offered the small window for the kept splash. */
    public void setClickEyeOffered(boolean offered) {
        this.offered = offered;
    }

    public boolean isClickEyeOffered() {
        return offered;
    }

    /** Forgets the kept splash. */
    public void clearSplashInfo() {
        decorView = null;
        offered = false;
    }

    /** Shrinks {@code view} into the bottom right corner of the window, then takes it out of {@code container}. */
    public void shrinkSplashView(View view, ViewGroup container, ShrinkListener callback) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float toX = 0;
        float toY = 0;
        if (decorView != null) {
            toX = decorView.getWidth() - at[0] - view.getWidth() * SMALL_SCALE;
            toY = decorView.getHeight() - at[1] - view.getHeight() * SMALL_SCALE;
        }
        view.setPivotX(0);
        view.setPivotY(0);
        if (callback != null) {
            callback.onShrinkStart((int) SHRINK_MS);
        }
        view.animate().scaleX(SMALL_SCALE).scaleY(SMALL_SCALE).translationX(toX).translationY(toY).setDuration(SHRINK_MS)
                .withEndAction(() -> {
                    container.removeView(view);
                    if (callback != null) {
                        callback.onShrinkEnd();
                    }
                }).start();
    }
}
