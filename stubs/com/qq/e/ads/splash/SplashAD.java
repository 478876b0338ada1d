package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.GdtStandIn;

/**
 * Stand-in for the GDT ad SDK's splash (see com.qq.e.comm.GdtStandIn): fetchAdOnly fills it; showAd puts its view into
 * the container and presents it. The stand-in has no clock: finish() ends the countdown (a last tick, then dismissed),
 * skip() or close() dismiss it at once, click() or a click on its view reports a click.
 */
public class SplashAD extends GdtStandIn {
    private static final long EXPIRES_AFTER_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private FrameLayout view;

    public SplashAD(Context context, String slotId, SplashADListener listener, int fetchDelayMillis) {
        this(context, slotId, listener, fetchDelayMillis, null);
    }

    public SplashAD(Context context, String slotId, SplashADListener listener, int fetchDelayMillis, String token) {
        super(slotId, token);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        post(() -> {
            if (filled()) {
                listener.onADLoaded(System.currentTimeMillis() + EXPIRES_AFTER_MILLIS);
            } else {
                listener.onNoAD(noAdError());
            }
        });
    }

    public void showAd(ViewGroup container) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> click());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onScreen();
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }

    @Override
    public void click() {
        post(listener::onADClicked);
    }

    @Override
    public void finish() {
        post(() -> listener.onADTick(0));
        close();
    }

    @Override
    public void skip() {
        close();
    }

    @Override
    public void close() {
        offScreen();
        remove(view);
        post(listener::onADDismissed);
    }
}
