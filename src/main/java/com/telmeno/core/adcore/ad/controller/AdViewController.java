package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a network's ad view into the caller's container and frees the ad once the view leaves the window.
 */
public final class AdViewController {

    private AdViewController() {
    }

    public static void bind(ViewGroup container, View adView, Runnable onDetach) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (onDetach != null) {
                    onDetach.run();
                }
            }
        });
    }
}
