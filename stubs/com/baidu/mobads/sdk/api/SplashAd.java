package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;


/**
 * Stand-in for the Baidu ad SDK's splash (see BaiduStandIn): load fills it, show puts its view into the container and
 * presents it. The stand-in has no clock: finish(), skip() or close() end it and remove the view; click() or a click on
 * its view reports a click.
 */
public class SplashAd extends BaiduStandIn {
    private final Context context;
    private final SplashInteractionListener listener;
    private FrameLayout view;

    public SplashAd(Context context, String slotId, RequestParameters parameters, SplashInteractionListener listener) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        post(() -> {
            if (filled()) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed(noAd());
            }
        });
    }

    public void show(ViewGroup container) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> click());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onScreen();
        post(listener::onAdPresent);
    }

    @Override
    public void click() {
        post(listener::onAdClick);
    }

    @Override
    public void finish() {
        close();
    }

    @Override
    public void skip() {
        close();
    }

    @Override
    public void close() {
        destroy();
        post(listener::onAdDismissed);
    }

    public void destroy() {
        offScreen();
        remove(view);
    }
}
