package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.GdtStandIn;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT ad SDK's self-render ad request (see com.qq.e.comm.GdtStandIn). */
public class NativeUnifiedAD {
    private final String slotId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String slotId, NativeADUnifiedListener listener) {
        this(context, slotId, listener, null);
    }

    public NativeUnifiedAD(Context context, String slotId, NativeADUnifiedListener listener, String token) {
        this.slotId = slotId;
        this.listener = listener;
        this.token = token;
    }

    /** Fills the request with count ads, or none when the slot gets no ad. */
    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData(slotId, token));
        }
        GdtStandIn.post(() -> {
            if (!ads.get(0).filled()) {
                listener.onNoAD(ads.get(0).noAdError());
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
