/*
 * Adapts a Kuaishou KsNativeAd to the AbstractAdPresenter contract. The getters read straight from
 * the wrapped ad through the inherited adData field. onExposeViews registers the click views with
 * the ad SDK and forwards its click and show callbacks to dispatchClick and dispatchShown.
 * onAttachView, the single-view entry point, reaches onExposeViews only when a reflective check on
 * AbstractAdPresenter fails. getImageUrls caches its result in the inherited keywords list, so the
 * first call fixes the URLs. Each method times its own body with System.currentTimeMillis and
 * prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends AbstractAdPresenter<KsNativeAd> {

    /**
     * Hands the ad and listener to the base presenter; every getter below reads the ad back
     * through the inherited adData field.
     */
    public KsNativeAdWrapper(KsNativeAd ksNativeAd, IAdListener listener) {
        super(ksNativeAd, listener);
    }

    @Override
    protected void onAttachView(ViewGroup adContainer, View view) {
        // Starts the timing pattern repeated in every method: the elapsed milliseconds are
        // compared with a fixed threshold and printed with a decoded suffix only when larger.
        long s = System.currentTimeMillis();
        boolean contains = false;
        try {
            // getDeclaredMethod looks only at methods declared on AbstractAdPresenter itself, not
            // at inherited ones. When it throws NoSuchMethodException, contains stays false and
            // the stack trace is printed rather than rethrown.
            AbstractAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            contains = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the list-based overload, register the single view as a one-element list.
        if (!contains) {
            AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Builds a one-element list so that the size check in onExposeViews passes; the
            // container argument is passed through unchanged.
            List<View> views = new ArrayList<>();
            views.add(view);
            onExposeViews(adContainer, views);
        }
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onExposeViews(ViewGroup container, List<View> clickViewList) {
        ViewGroup container2;
        long s = System.currentTimeMillis();
        // Registration needs a wrapped ad and at least one view. An empty or null list, or a null
        // ad, skips to the timing check, and no SDK callbacks are wired.
        if (this.adData != null && clickViewList != null && clickViewList.size() > 0) {
            // Picks the container in this order: the given one, else the first click view when it
            // is itself a ViewGroup, else that view's parent, else null. For example, a lone
            // Button inside a LinearLayout with a null container registers the LinearLayout.
            if (container != null) {
                container2 = container;
            } else {
                View first = clickViewList.get(0);
                if (first instanceof ViewGroup) {
                    container2 = (ViewGroup) first;
                } else if (first.getParent() != null) {
                    container2 = (ViewGroup) first.getParent();
                } else {
                    container2 = null;
                }
            }
            // The anonymous listener bridges SDK events: clicks go to dispatchClick and
            // impressions go to dispatchShown, both on the outer wrapper. Each call of
            // onExposeViews registers a new listener instance.
            this.adData.registerViewForInteraction(container2, clickViewList, new KsNativeAd.AdInteractionListener() {

                @Override // com.kwad.sdk.api.KsNativeAd.AdInteractionListener
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long s = System.currentTimeMillis();
                    KsNativeAdWrapper.this.dispatchClick();
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1686740059655L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsNativeAd.AdInteractionListener
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long s = System.currentTimeMillis();
                    KsNativeAdWrapper.this.dispatchShown();
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1686740059655L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsNativeAd.AdInteractionListener
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long s = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1686740059655L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Always returns false to the SDK and never uses onClickListener.
                    return false;
                }

                // Download tip dialog show and dismiss events are received here and in the next
                // callback, but neither is forwarded to any dispatch method.
                @Override // com.kwad.sdk.api.KsNativeAd.AdInteractionListener
                public void onDownloadTipsDialogShow() {
                    long s = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1686740059655L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.kwad.sdk.api.KsNativeAd.AdInteractionListener
                public void onDownloadTipsDialogDismiss() {
                    long s = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1686740059655L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long s = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long s = System.currentTimeMillis();
        // Returns a drawable resource id, the ad-tag image from this module's R class, rather than
        // a value read from the ad.
        int adTag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public String getTitle() {
        long s = System.currentTimeMillis();
        // The title is the advertised app's name, returned as given. Unlike getButtonText, no
        // fallback is applied for null or empty values.
        String appName = this.adData.getAppName();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getDescription() {
        long s = System.currentTimeMillis();
        String adDescription = this.adData.getAdDescription();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {
        long s = System.currentTimeMillis();
        String appIconUrl = this.adData.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long s = System.currentTimeMillis();
        // Built lazily on the first call and cached in the inherited keywords field, so later
        // calls return the same list even if the ad's image list changes. A null image list caches
        // an empty list; an ad with three images yields three URLs in SDK order.
        if (this.keywords == null) {
            this.keywords = new ArrayList<>();
            List<KsImage> ksImageList = this.adData.getImageList();
            if (ksImageList != null) {
                for (KsImage ksImage : ksImageList) {
                    this.keywords.add(ksImage.getImageUrl());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.keywords;
    }

    @Override
    public String getButtonText() {
        long s = System.currentTimeMillis();
        String desText = this.adData.getActionDescription();
        // TextUtils.isEmpty treats both null and "" as empty, so either case gets the decoded
        // default label.
        if (TextUtils.isEmpty(desText)) {
            desText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desText;
    }

    @Override
    public boolean isVideoAd() {
        long s = System.currentTimeMillis();
        // True only when the SDK material type is exactly 1; every other value is reported as
        // non-video.
        boolean videoAd = this.adData.getMaterialType() == 1;
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAd;
    }

    @Override
    public String getSourceName() {
        long s = System.currentTimeMillis();
        String adSource = this.adData.getAdSource();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getLandingUrl() {
        long s = System.currentTimeMillis();
        // The landing URL is a decoded constant and is never taken from the wrapped ad.
        String landingUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return landingUrl;
    }

    @Override
    public View getAdView() {
        long s = System.currentTimeMillis();
        // Sound is turned off on the play config before the SDK builds the view. Each call asks
        // the SDK for a view using the context from AdCoreConfig.getContext.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        videoPlayConfig.setVideoSoundEnable(false);
        View videoView = this.adData.getVideoView(com.telmeno.core.adcore.core.AdCoreConfig.getContext(), videoPlayConfig);
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Has no effect beyond the timing check and returns the wrapped ad itself.
     */
    public KsNativeAd notifyClicked() {
        long s = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - s;
        if (elapsed > 1686740059656L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.adData;
    }
}
