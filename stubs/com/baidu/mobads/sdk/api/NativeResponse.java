package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu ad SDK's self-rendered ad (see BaiduStandIn): an image ad (not style 37, the video style) that
 * opens a page, titled by its slot id, with no image, logo or video. registerViewForInteraction makes it shown: it is
 * exposed once the container is attached (once, however often its views are registered), and a click on a registered
 * view, or click(), reports.
 */
public class NativeResponse extends BaiduStandIn {
    private AdInteractionListener listener;
    private boolean exposed;

    NativeResponse(String slotId) {
        super(slotId);
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public String getBaiduLogoUrl() {
        return null;
    }

    public String getBrandName() {
        return "";
    }

    public int getStyleType() {
        return 0;
    }

    /** 2 is an app download. */
    public int getAdActionType() {
        return 1;
    }

    public String getVideoUrl() {
        return null;
    }

    /** The video's length in seconds. */
    public int getDuration() {
        return 0;
    }

    public void registerViewForInteraction(View container, List<View> impressionViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        onScreen();
        if (!exposed) {
            exposed = true;
            (container != null ? container : clickViews.get(0)).post(listener::onADExposed);
        }
    }

    /** The app counts its impression itself; the stand-in keeps no count. */
    public void recordImpression(View view) {
    }

    @Override
    public void click() {
        if (listener != null) {
            post(listener::onAdClick);
        }
    }

    public interface AdInteractionListener {
        void onAdUnionClick();

        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();
    }
}
