/*
 * Adapts a loaded Baidu NativeResponse to AbstractAdPresenter so the rest of the ad layer can read
 * its text, images and icon, and can learn of clicks and impressions. onAttachView looks up a
 * two-argument (ViewGroup, List) method on the base class by reflection. Only when that method is
 * not declared does it register the single bridge view itself through onExposeViews. onExposeViews
 * picks a container, hands the views to registerViewForInteraction, and turns the SDK's click and
 * exposure callbacks into dispatchClick and dispatchShown. The getters read straight from adData,
 * except getImageUrls, which builds its list once and caches it in the inherited keywords field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument makes adData, the inherited field every getter reads, a Baidu
 * NativeResponse; the class declares no fields of its own, so its state lives in the base class.
 */
public class BaiduNativeAd extends AbstractAdPresenter<NativeResponse> {

    /**
     * The response and listener go straight to the base constructor and a null response is not
     * rejected; onExposeViews then skips registration, while the getters dereference adData
     * directly and so need it non-null.
     */
    public BaiduNativeAd(NativeResponse ndr, IAdListener adListener) {
        super(ndr, adListener);
    }

    @Override
    protected void onAttachView(final ViewGroup adContainer, final View bridgeView) {

        long nBegin = System.currentTimeMillis();

        boolean existsExposeInterface = false;
        // getDeclaredMethod searches only AbstractAdPresenter's own declarations, not its
        // superclasses; when it finds the method, nothing is registered here and registration is
        // left to that list-based path.
        try {
            AbstractAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            existsExposeInterface = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the case that leads to local registration, so the exception only
            // has its stack trace printed and flow continues below.
            e.printStackTrace();
        }

        // Without the list-based method on the base class, register the single view here
        if (!existsExposeInterface) {
            AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping bridgeView in a one-element list lets this path reuse onExposeViews; if
            // adContainer is null, that method falls back to bridgeView itself, or to its parent,
            // as the container.
            List<View> bridgeViews = new ArrayList<>();
            bridgeViews.add(bridgeView);
            onExposeViews(adContainer, bridgeViews);
        }
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers the given views with the Baidu SDK so it can report exposure and clicks; when
     * adData is null or the list is null or empty, nothing is registered and none of the callbacks
     * below can fire.
     */
    @Override
    protected void onExposeViews(ViewGroup viewGroup, List<View> adContainer) {
        long nBegin = System.currentTimeMillis();
        if (adData != null && adContainer != null && adContainer.size() > 0) {
            // With no container given, a ViewGroup first element serves as its own container, for
            // example a FrameLayout passed alone; a plain view such as an ImageView uses its
            // parent; a detached plain view leaves the container null, and null is passed on.
            if (viewGroup == null) {
                View firstView = adContainer.get(0);
                if (firstView instanceof ViewGroup) {
                    viewGroup = (ViewGroup) firstView;
                } else {
                    if (firstView.getParent() != null) {
                        viewGroup = (ViewGroup) firstView.getParent();
                    } else {
                        viewGroup = null;
                    }
                }
            }
            // A final copy is needed because viewGroup is reassigned above, so the anonymous
            // listener cannot capture it directly; recordImpression later receives this resolved
            // container.
            final ViewGroup exposedContainer = viewGroup;
            // The same list is passed for both view-list arguments.
            adData.registerViewForInteraction(viewGroup, adContainer, adContainer, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long nBegin = System.currentTimeMillis();
                    AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Each click reported by the SDK is forwarded to the base class once, through
                    // dispatchClick.
                    dispatchClick();
                    final long nEnd = System.currentTimeMillis() - nBegin;
                    if (nEnd > 1686740060011L) {
                        System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long nBegin = System.currentTimeMillis();
                    AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded with the SDK before dispatchShown notifies the
                    // base class, so it is recorded even if a listener reached through
                    // dispatchShown throws.
                    adData.recordImpression(exposedContainer);
                    dispatchShown();
                    final long nEnd = System.currentTimeMillis() - nBegin;
                    if (nEnd > 1686740060011L) {
                        System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long nBegin = System.currentTimeMillis();
                    final long nEnd = System.currentTimeMillis() - nBegin;
                    if (nEnd > 1686740060011L) {
                        System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


                @Override
                public void onADStatusChanged() {
                    long nBegin = System.currentTimeMillis();
                    final long nEnd = System.currentTimeMillis() - nBegin;
                    if (nEnd > 1686740060011L) {
                        System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long nBegin = System.currentTimeMillis();
                    final long nEnd = System.currentTimeMillis() - nBegin;
                    if (nEnd > 1686740060011L) {
                        System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdId() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData.getBaiduLogoUrl();

    }

    @Override
    public String getTitle() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData.getTitle();

    }

    @Override
    public String getDescription() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData.getDesc();

    }

    @Override
    public String getIconUrl() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        long nBegin = System.currentTimeMillis();
        if (keywords == null) {
            keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                keywords.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                keywords.addAll(adData.getMultiPicUrls());
            }
        }
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keywords;

    }

    @Override
    public String getButtonText() {
        long nBegin = System.currentTimeMillis();
        int resId = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String ret = AdCoreConfig.getContext().getResources().getString(resId);
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isVideoAd() {
        long nBegin = System.currentTimeMillis();
        boolean bRet = (adData.getAdActionType() == 2);
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    @Override
    public String getSourceName() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData.getBrandName();
    }


    @Override
    public String getLandingUrl() {
        long nBegin = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getAdView() {
        long nBegin = System.currentTimeMillis();
        final long nEnd = System.currentTimeMillis() - nBegin;
        if (nEnd > 1686740060011L) {
            System.out.println(nEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
