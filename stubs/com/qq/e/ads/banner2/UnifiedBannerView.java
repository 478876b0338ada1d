package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.GdtStandIn;

import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's banner (see com.qq.e.comm.GdtStandIn): loadAD fills it from its slot id; once filled
 * and attached to a window it is exposed; a click on it, or its fill's click() or close(), reports to the listener.
 * close() (the user closes it) takes the view out of its parent; destroy() frees the ad and leaves the view where it is.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final GdtStandIn fill;

    public UnifiedBannerView(Activity activity, String slotId, UnifiedBannerADListener listener) {
        this(activity, slotId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String slotId, UnifiedBannerADListener listener, Map<String, String> extra,
                             String token) {
        super(activity);
        this.listener = listener;
        fill = new GdtStandIn(slotId, token) {
            @Override
            public void click() {
                post(listener::onADClicked);
            }

            @Override
            public void close() {
                destroy();
                GdtStandIn.remove(UnifiedBannerView.this);
                post(listener::onADClosed);
            }
        };
        setOnClickListener(v -> fill.click());
    }

    /** The stand-in does not rotate banners: the refresh interval is not used. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GdtStandIn.post(() -> {
            if (!fill.filled()) {
                listener.onNoAD(fill.noAdError());
                return;
            }
            listener.onADReceive();
            post(() -> {
                fill.onScreen();
                listener.onADExposure();
            });
        });
    }

    public int getECPM() {
        return fill.getECPM();
    }

    public String getECPMLevel() {
        return fill.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return fill.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        fill.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        fill.sendLossNotification(price, reason, winner);
    }

    public void destroy() {
        fill.offScreen();
    }
}
