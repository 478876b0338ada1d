package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.GdtStandIn;

import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's interstitial, as a popup or full screen (see com.qq.e.comm.GdtStandIn): loadAD or
 * loadFullScreenAD fills it, show or showFullScreenAD opens it. finish() plays its video to the end, close() closes it,
 * click() reports a click.
 */
public class UnifiedInterstitialAD extends GdtStandIn {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String slotId, UnifiedInterstitialADListener listener) {
        this(activity, slotId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String slotId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        super(slotId, token);
        this.listener = listener;
    }

    public void loadAD() {
        post(() -> {
            if (filled()) {
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            } else {
                listener.onNoAD(noAdError());
            }
        });
    }

    /**
     * This stub loads exactly as loadAD does, whereas the GDT SDK requests a full-screen ad here.
     */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        onScreen();
        post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * The option is ignored in this stub, unlike the GDT SDK, which applies it to the
     * interstitial's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    @Override
    public void click() {
        post(listener::onADClicked);
    }

    @Override
    public void finish() {
        if (mediaListener != null) {
            post(mediaListener::onVideoComplete);
        }
    }

    @Override
    public void close() {
        offScreen();
        post(listener::onADClosed);
    }

    public void destroy() {
        offScreen();
    }
}
