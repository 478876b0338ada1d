package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's express ad view (see com.qq.e.comm.GdtStandIn): render() reports success, the view
 * takes the requested width, it is exposed once attached to a window, and a click on it, or its fill's click() or
 * close(), reports. close() (the user closes it) takes the view out of its parent; destroy() frees the ad and leaves
 * the view where it is.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final GdtStandIn fill;

    NativeExpressADView(Context context, ADSize size, String slotId, String token,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        fill = new GdtStandIn(slotId, token) {
            @Override
            public void click() {
                post(() -> listener.onADClicked(NativeExpressADView.this));
            }

            @Override
            public void close() {
                destroy();
                GdtStandIn.remove(NativeExpressADView.this);
                post(() -> listener.onADClosed(NativeExpressADView.this));
            }
        };
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth(size.width > 0 ? (int) (size.width * density) : 0);
        setMinimumHeight(size.height > 0 ? (int) (size.height * density) : 0);
        setOnClickListener(v -> fill.click());
        post(() -> {
            fill.onScreen();
            listener.onADExposure(this);
        });
        this.listener = listener;
    }

    public AdData getBoundData() {
        return fill;
    }

    public Map<String, Object> getExtraInfo() {
        return fill.getExtraInfo();
    }

    public void render() {
        GdtStandIn.post(() -> listener.onRenderSuccess(this));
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
