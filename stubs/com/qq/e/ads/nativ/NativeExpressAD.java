package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT ad SDK's express (template) ad request (see com.qq.e.comm.GdtStandIn). */
public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String slotId;
    private final NativeExpressADListener listener;
    private final String token;

    public NativeExpressAD(Context context, ADSize size, String slotId, NativeExpressADListener listener) {
        this(context, size, slotId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String slotId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.slotId = slotId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * The option is ignored in this stub, unlike the GDT SDK, which applies it to the video of the
     * express ads it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    /** Fills the request with count ad views, or none when the slot gets no ad. */
    public void loadAD(int count) {
        GdtStandIn request = new GdtStandIn(slotId, token);
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; request.filled() && i < count; i++) {
            views.add(new NativeExpressADView(context, size, slotId, token, listener));
        }
        GdtStandIn.post(() -> {
            if (views.isEmpty()) {
                listener.onNoAD(request.noAdError());
            } else {
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
