/*
 * Builds a native ad card in code and hands its views to callers through INativeAdRender. The
 * constructor lays out a vertical root: a header row with the icon, title, ad tag and close
 * button, then the description, a media frame holding a placeholder image, a hidden registration
 * line and the button. Each of the four registration setters rebuilds that line at once, so they
 * can be called in any order. render fills the texts from the presenter and puts the presenter's
 * own ad view into the media frame in place of the placeholder.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AbstractAdPresenter;

/**
 * The native ad card: icon, title and ad tag over the description, the ad's media, the app's registration details
 * (version, author, privacy and permission pages, which the networks must show for an app download) and the
 * call-to-action button. Images are not fetched here: the networks' media views draw them.
 */
public abstract class AppMiitInfoRender implements INativeAdRender {
    private final Context context;
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final ImageView adTag;
    private final TextView close;
    private final TextView desc;
    private final FrameLayout media;
    private final ImageView image;
    private final TextView miitInfo;
    private final TextView button;
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    protected AppMiitInfoRender(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        icon = new ImageView(context);
        title = new TextView(context);
        adTag = new ImageView(context);
        close = new TextView(context);
        close.setText("\u00d7");
        header.addView(icon);
        // Zero width with weight 1 makes the title take whatever header width the icon, tag and
        // close button leave over.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(adTag);
        header.addView(close);
        desc = new TextView(context);
        media = new FrameLayout(context);
        image = new ImageView(context);
        media.addView(image);
        miitInfo = new TextView(context);
        // Stays hidden until a registration setter supplies a non-empty part; showMiitInfo
        // decides.
        miitInfo.setVisibility(View.GONE);
        button = new TextView(context);
        root.addView(header);
        root.addView(desc);
        root.addView(media, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(miitInfo);
        root.addView(button);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        showMiitInfo();
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        showMiitInfo();
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
        showMiitInfo();
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
        showMiitInfo();
    }

    /**
     * Joins the non-empty parts in a fixed order (author, version, privacy, permissions) with " |
     * ". Null or empty parts are skipped. For example, author "A", version null and privacy "P"
     * give "A | P". With nothing set, the line is GONE rather than left as a blank row.
     */
    private void showMiitInfo() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{authorName, versionName, privacyAgreement, permissionsUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : " | ").append(part);
            }
        }
        miitInfo.setText(text);
        miitInfo.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public TextView getTitleView() {
        return title;
    }

    @Override
    public ImageView getIconView() {
        return icon;
    }

    @Override
    public TextView getDescView() {
        return desc;
    }

    @Override
    public TextView getButtonView() {
        return button;
    }

    @Override
    public View getCloseView() {
        return close;
    }

    @Override
    public ImageView getAdTagView() {
        return adTag;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public void setCloseVisible(boolean show) {
        close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Unchecked cast: the root is a LinearLayout, so a caller that assigns it to another ViewGroup
     * subtype gets a ClassCastException at that assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getRootView() {
        return (T) root;
    }

    @Override
    public ImageView getImageView() {
        return image;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getMediaContainer() {
        return media;
    }

    @Override
    public void setAdTagVisible(boolean show) {
        adTag.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getClickView() {
        // The whole card is the click target, not only the button.
        return root;
    }

    @Override
    public void setButtonVisible(boolean show) {
        button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void render(AbstractAdPresenter<?> adPresenter) {
        title.setText(adPresenter.getTitle());
        desc.setText(adPresenter.getDescription());
        button.setText(adPresenter.getButtonText());
        // An empty or null button text hides the button, and any other text shows it. A later
        // render with text therefore brings the button back.
        setButtonVisible(!TextUtils.isEmpty(adPresenter.getButtonText()));
        // A non-zero ad type is used as a drawable resource id for the tag. Zero keeps the tag's
        // current image.
        if (adPresenter.getAdType() != 0) {
            adTag.setImageResource(adPresenter.getAdType());
        }
        View adView = adPresenter.getAdView();
        if (adView != null) {
            // A view can have only one parent. addView below would throw IllegalStateException
            // while the ad view is still attached elsewhere.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // After this, getImageView returns a view that is no longer in the card.
            media.removeView(image);
            media.addView(adView);
        }
    }
}
