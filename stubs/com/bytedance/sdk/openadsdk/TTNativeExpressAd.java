// Stand-in for the CSJ/Pangle ad SDK's express (SDK-rendered) ad: feed, draw feed, banner and interstitial
// (com.bytedance.sdk.openadsdk, not served by the registry). render() lays out a plain FrameLayout at the slot's
// express size (a width of 0 fails to render; a height of 0 follows the width and the image ratio). The ad shows
// when its view is attached to a window; a click on the view is the ad's click; the view's first child is its
// close button: it dismisses an interstitial shown by showInteractionExpressAd, or picks a dislike reason for the
// dislike callback. Callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.function.Consumer;

public class TTNativeExpressAd extends CsjAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean interstitial;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
        view = adView(context, 0xFF3366AA, v -> call(l -> l.onAdClicked(v, LANDING_PAGE)), v -> close());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                call(l -> l.onAdShow(v, LANDING_PAGE));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Whether a tap pauses the video; the stand-in's ads play no video. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        call(l -> {
            float width = slot.expressWidth;
            if (width <= 0) {
                l.onRenderFail(view, "express view width is not set", 40005);
                return;
            }
            float height = slot.expressHeight > 0 ? slot.expressHeight
                    : slot.imageWidth > 0 && slot.imageHeight > 0 ? width * slot.imageHeight / slot.imageWidth : width;
            view.setMinimumWidth(px(context, width));
            view.setMinimumHeight(px(context, height));
            l.onRenderSuccess(view, width, height);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /** Shows the rendered ad over the activity's content. */
    public void showInteractionExpressAd(Activity activity) {
        interstitial = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(view.getMinimumWidth(), view.getMinimumHeight(),
                Gravity.CENTER));
    }

    private void close() {
        if (interstitial) {
            interstitial = false;
            ((ViewGroup) view.getParent()).removeView(view);
            call(l -> {
                if (l instanceof AdInteractionListener) {
                    ((AdInteractionListener) l).onAdDismiss();
                }
            });
        } else if (dislikeCallback != null) {
            TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
            post(() -> {
                callback.onShow();
                callback.onSelected(0, "not interested", false);
            });
        }
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    private void call(Consumer<ExpressAdInteractionListener> callback) {
        post(() -> {
            if (listener != null) {
                callback.accept(listener);
            }
        });
    }
}
