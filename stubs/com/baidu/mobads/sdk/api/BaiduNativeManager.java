package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu ad SDK's self-render and express feed loader (see BaiduStandIn): one ad a load. */
public class BaiduNativeManager {
    private final Context context;
    private final String slotId;

    public BaiduNativeManager(Context context, String slotId) {
        this(context, slotId, false);
    }

    /**
     * cacheVideo is ignored here.
     */
    public BaiduNativeManager(Context context, String slotId, boolean cacheVideo) {
        this.context = context;
        this.slotId = slotId;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        XAdNativeResponse ad = new XAdNativeResponse(slotId);
        BaiduStandIn.post(() -> {
            if (ad.filled()) {
                listener.onNativeLoad(Collections.singletonList(ad));
            } else {
                listener.onNoAd(404, ad.noAd());
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        ExpressResponse ad = new ExpressResponse(context, slotId);
        BaiduStandIn.post(() -> {
            if (ad.filled()) {
                listener.onNativeLoad(Collections.singletonList(ad));
            } else {
                listener.onNoAd(404, ad.noAd());
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
