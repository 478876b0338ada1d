package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;


/**
 * Stand-in for the Kuaishou ad SDK's splash (see KsStandIn): its view starts the splash once attached to a window. The
 * stand-in has no clock: finish() ends the splash, skip() or close() skip it; either removes the view. A click on it,
 * or click(), reports.
 */
public class KsSplashScreenAd extends KsStandIn {
    private SplashScreenAdInteractionListener listener;
    private FrameLayout view;

    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        view = view(context, listener::onAdShowStart);
        return view;
    }

    @Override
    public void click() {
        post(listener::onAdClicked);
    }

    @Override
    public void finish() {
        end(listener::onAdShowEnd);
    }

    @Override
    public void skip() {
        end(listener::onSkippedAd);
    }

    @Override
    public void close() {
        skip();
    }

    private void end(Runnable callback) {
        offScreen();
        remove(view);
        post(callback);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
