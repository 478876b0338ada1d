// Stand-in for the Sigmob ad SDK's native ad (com.sigmob.windad, not served by the registry): an image ad named
// after its placement. bindViewForInteraction makes the given views clickable (a click on one is the ad's click)
// and reports the exposure; bindImageViews fills the image views with a plain colour; bindMediaView puts a plain
// view in the media container and starts it. Callbacks run on the main thread.
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import java.util.Arrays;
import java.util.List;

public class WindNativeAdData {
    /** A pattern type: an ad with a large image. */
    public static final int IMAGE = 2;

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    private final WindNativeAdRequest request;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;

    WindNativeAdData(WindNativeAdRequest request) {
        this.request = request;
    }

    public int getAdPatternType() {
        return IMAGE;
    }

    public String getTitle() {
        return "Ad " + request.placementId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getCTAText() {
        return "Open";
    }

    public void bindViewForInteraction(ViewGroup parent, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        eventListener = listener;
        View.OnClickListener click = v -> WindAdRequest.post(() -> {
            if (eventListener != null) {
                eventListener.onAdClicked();
            }
        });
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(click);
                }
            }
        }
        WindAdRequest.post(() -> {
            if (eventListener != null) {
                eventListener.onAdExposed();
            }
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView imageView : imageViews) {
            if (defaultImageRes != 0) {
                imageView.setImageResource(defaultImageRes);
            } else {
                imageView.setBackgroundColor(Color.GRAY);
            }
        }
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
        mediaListener = listener;
        View video = new View(mediaContainer.getContext());
        video.setBackgroundColor(Color.BLACK);
        mediaContainer.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        media(() -> {
            mediaListener.onVideoLoad();
            mediaListener.onVideoStart();
        });
    }

    public void resumeVideo() {
        media(() -> mediaListener.onVideoResume());
    }

    public void pauseVideo() {
        media(() -> mediaListener.onVideoPause());
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
    }

    private void media(Runnable callback) {
        WindAdRequest.post(() -> {
            if (mediaListener != null) {
                callback.run();
            }
        });
    }
}
