package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;


/**
 * Stand-in for the Kuaishou ad SDK's feed (template) ad (see KsStandIn): its view takes the scene's width and is shown
 * once attached to a window; a click on it, or click(), reports; close() is the user's "not interested", which removes
 * the view.
 */
public class KsFeedAd extends KsStandIn {
    private AdInteractionListener listener;
    private FrameLayout view;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = view(context, () -> listener.onAdShow());
            view.setMinimumWidth(scene.width);
        }
        return view;
    }

    @Override
    public void click() {
        post(listener::onAdClicked);
    }

    @Override
    public void close() {
        offScreen();
        remove(view);
        post(listener::onDislikeClicked);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
