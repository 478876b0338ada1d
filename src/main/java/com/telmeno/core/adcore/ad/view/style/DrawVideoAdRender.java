package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * The native card of a draw (full-height) video ad, whose call-to-action button takes the caller's colours.
 */
public class DrawVideoAdRender extends BannerContainerRender {

    public DrawVideoAdRender(Context context, ViewGroup container) {
        super(context, container);
    }

    /** The button's background, one colour or a gradient of several. */
    public void setBtnColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        getButtonView().setBackground(colors.length == 1 ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colors[0], colors[0]})
                : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setBtnTextColor(int color) {
        getButtonView().setTextColor(color);
    }
}
