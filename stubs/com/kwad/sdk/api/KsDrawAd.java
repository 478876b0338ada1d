package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;


/**
 * Stand-in for the Kuaishou ad SDK's draw (full-height video) ad (see KsStandIn): its view starts playing once attached
 * to a window; a click on it, or click(), reports; finish() ends the video.
 */
public class KsDrawAd extends KsStandIn {
    private AdInteractionListener listener;
    private FrameLayout view;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = view(context, () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
            });
        }
        return view;
    }

    @Override
    public void click() {
        post(listener::onAdClicked);
    }

    @Override
    public void finish() {
        post(listener::onVideoPlayEnd);
    }

    public interface AdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onAdClicked();

        void onAdShow();
    }
}
