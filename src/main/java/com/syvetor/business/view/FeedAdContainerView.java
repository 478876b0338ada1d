package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over a web page or game where feed and banner ads are placed at the coordinates the page gives. An ad's
 * view joins it hidden when loaded (it is laid out, so its height can be measured), shows where the page puts it, and
 * is hidden again, or taken out when the page closed it.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a loaded ad's view, {@code width} px wide (the full width when not positive), hidden. */
    public void addAdView(int width, ViewGroup adView) {
        if (adView.getParent() != this) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            addView(adView, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        adView.setVisibility(INVISIBLE);
    }

    /** Hides the ad's view; a closed ad's view leaves the container. */
    public void resetAdView(ViewGroup adView, boolean isClose) {
        if (adView == null || adView.getParent() != this) {
            return;
        }
        if (isClose) {
            removeView(adView);
        } else {
            adView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the ad's view with its top left corner at (x, y) px in the window (the page's coordinates plus where the
     * container is, as FeedAdDisplayManager gives them), adding it again when it had left;
     * a reload lays it out anew. Whether the page closes the ad counts when it is hidden ({@link #resetAdView}).
     */
    public void layoutAdView(ViewGroup adView, int x, int y, boolean isClose, boolean reload) {
        if (adView == null) {
            return;
        }
        if (adView.getParent() != this) {
            addAdView(adView.getLayoutParams() != null ? adView.getLayoutParams().width : 0, adView);
        }
        LayoutParams params = (LayoutParams) adView.getLayoutParams();
        int[] origin = new int[2];
        getLocationInWindow(origin);
        params.leftMargin = x - origin[0];
        params.topMargin = y - origin[1];
        adView.setLayoutParams(params);
        if (reload) {
            adView.requestLayout();
        }
        adView.setVisibility(VISIBLE);
        adView.bringToFront();
    }
}
