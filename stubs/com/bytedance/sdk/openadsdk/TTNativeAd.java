// Stand-in for the CSJ/Pangle ad SDK's self-rendered native ad (com.bytedance.sdk.openadsdk, not served by the
// registry), built from its slot: a text ad named after its code id, with no images. The feed and draw-feed ads are
// kinds of it. registerViewForInteraction makes the given views clickable (a click on one is the ad's click) and
// reports the show once the container is attached to a window. Callbacks run on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends CsjAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private AdInteractionListener listener;

    TTNativeAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public String getTitle() {
        return "Ad " + slot.codeId;
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "Open";
    }

    /** The stand-in's ads have no icon. */
    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return LANDING_PAGE;
    }

    /** The advertiser's name; the stand-in's ads name none. */
    public String getSource() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> call(() -> this.listener.onAdClicked(v, this)));
        }
        for (View view : creativeViews) {
            if (!clickViews.contains(view)) {
                view.setOnClickListener(v -> call(() -> this.listener.onAdCreativeClick(v, this)));
            }
        }
        Runnable shown = () -> call(() -> this.listener.onAdShow(this));
        if (container.isAttachedToWindow()) {
            shown.run();
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private void call(Runnable callback) {
        post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }
}
