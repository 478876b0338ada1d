package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's self-rendered ad (see KsStandIn): an image ad named by its slot id, with no image,
 * app or video. registerViewForInteraction makes it shown: it is exposed once the container is attached, and a click on
 * a registered view, or click(), reports.
 */
public class KsNativeAd extends KsStandIn {
    private AdInteractionListener listener;
    private View container;

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getAppName() {
        return "Ad " + scene.posId;
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public String getActionDescription() {
        return "";
    }

    /** 1 is a video, 2 a single image: the stand-in's ad is an image. */
    public int getMaterialType() {
        return 2;
    }

    public String getAdSource() {
        return "";
    }

    /** The ad's video view: none, for an image ad. */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.listener = listener;
        this.container = container;
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        onScreen();
        (container != null ? container : clickViews.get(0)).post(() -> listener.onAdShow(this));
    }

    @Override
    public void click() {
        if (listener != null) {
            post(() -> listener.onAdClicked(container, this));
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
