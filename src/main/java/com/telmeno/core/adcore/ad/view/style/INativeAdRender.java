package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AbstractAdPresenter;

/**
 * A template that draws a native ad: its views, and {@link #render(AbstractAdPresenter)} to fill them from the ad.
 */
public interface INativeAdRender {

    /** The title. */
    TextView getTitleView();

    /** The advertiser's icon. */
    ImageView getIconView();

    /** The description. */
    TextView getDescView();

    /** The call-to-action button. */
    TextView getButtonView();

    /** The close button. */
    View getCloseView();

    /** The network's ad tag. */
    ImageView getAdTagView();

    /** The ad style the template draws. */
    int getAdStyle();

    /** Shows or hides the close button. */
    void setCloseVisible(boolean show);

    /** The template's root, which goes into the container. */
    <T extends ViewGroup> T getRootView();

    /** The main image. */
    ImageView getImageView();

    Context getContext();

    /** Where the ad's own media view (video, image) goes. */
    ViewGroup getMediaContainer();

    /** Shows or hides the ad tag. */
    void setAdTagVisible(boolean show);

    /** The view that takes the ad's clicks. */
    View getClickView();

    /** Shows or hides the call-to-action button. */
    void setButtonVisible(boolean show);

    /** Fills the views from the ad. */
    void render(AbstractAdPresenter<?> adPresenter);
}
