package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The native ad card drawn straight into the caller's container (a banner or splash area).
 */
public class BannerContainerRender extends AppMiitInfoRender {
    private final ViewGroup container;

    public BannerContainerRender(Context context, ViewGroup container) {
        super(context);
        this.container = container;
        container.removeAllViews();
        container.addView(getRootView());
    }

    /** Takes the card out of the container. */
    public void destroy() {
        container.removeView(getRootView());
    }
}
