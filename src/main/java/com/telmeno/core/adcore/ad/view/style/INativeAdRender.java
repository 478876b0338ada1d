package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AbstractAdPresenter;

/**
 * A template that draws a native ad: its views, and {@link #a(AbstractAdPresenter)} to fill them from the ad.
 * Callers also name this type {@code g} and {@code NativeAdRender}.
 */
public interface INativeAdRender {

    /** The title. */
    TextView b();

    /** The advertiser's icon. */
    ImageView c();

    /** The description. */
    TextView d();

    /** The call-to-action button. */
    TextView e();

    /** The close button. */
    View f();

    /** The network's ad tag. */
    ImageView g();

    /** The ad style the template draws. */
    int h();

    /** Shows or hides the close button. */
    void a(boolean show);

    /** The template's root, which goes into the container. */
    <T extends ViewGroup> T i();

    /** The main image. */
    ImageView j();

    Context k();

    /** Where the ad's own media view (video, image) goes. */
    ViewGroup l();

    /** Shows or hides the ad tag. */
    void b(boolean show);

    /** The view that takes the ad's clicks. */
    View m();

    /** Shows or hides the call-to-action button. */
    void c(boolean show);

    /** Fills the views from the ad. */
    void a(AbstractAdPresenter<?> adPresenter);
}
