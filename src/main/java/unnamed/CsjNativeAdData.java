package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A self-rendered CSJ ad (native, feed or draw feed) as the core's native templates draw it: its texts for the
 * template, and the template's views registered with the SDK, which reports the ad's show and clicks. The loader that
 * loaded it tracks its app download.
 */
public class CsjNativeAdData extends AbstractAdPresenter<TTNativeAd> {

    public CsjNativeAdData(TTNativeAd nativeAd, IAdListener listener, AdLoader loader) {
        super(nativeAd, listener);
        nativeAd.setDownloadListener(new AppDownloadTracker(loader));
    }

    @Override
    protected void onExposeViews(ViewGroup container, List<View> clickViews) {
        adData.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                dispatchClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                dispatchClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                dispatchShown();
            }
        });
    }

    /** Lets the SDK's ad go (the presenters' {@code loadAd} releases the ad). */
    @Override
    public void loadAd() {
        adData.destroy();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = adData.getIcon();
        return icon == null ? null : icon.getImageUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (keywords == null) {
            keywords = new ArrayList<>();
            List<TTImage> images = adData.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    keywords.add(image.getImageUrl());
                }
            }
        }
        return keywords;
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    /** Whether a click downloads an app (the presenters' {@code isVideoAd} tells the app ads apart). */
    @Override
    public boolean isVideoAd() {
        return adData.getInteractionType() == 4;
    }

    @Override
    public String getSourceName() {
        return adData.getSource();
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }
}
