/*
 * Loads one native express ad through the com.qq.e NativeExpressAD SDK, sized to the banner
 * container's width, and later shows it inside that container. The listener built in loadAd stores
 * the first returned view in adView, which reportWin, reportLoss, doShow, destroyAdView and
 * extractExtraInfo all read; before a successful load each of them either does nothing or, for
 * extractExtraInfo, throws. When adListener is non-null it receives load, exposure, click and
 * close events, while an empty result or an SDK error calls loadNext instead. doShow wraps the
 * view in a centred FrameLayout and hands the wrapper, the view and a destroyAdView callback to
 * AdViewController.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtExpressBanner extends GdtBiddingAdLoader {

    /**
     * The single ad view kept from the last successful load; it stays null until onADLoaded
     * receives a non-empty list.
     */
    private NativeExpressADView adView;

    public GdtExpressBanner(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String biddingMode) {
        super(ctx, adSource, mPositionConfigItem, adListener, adWorkerParams, biddingMode);
    }

    @Override
    protected void loadAd() {
        long j = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener expressListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: loadNext runs and
                // adListener.onAdLoaded is not called.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first view is kept, which matches the single ad requested by
                    // loadAD(1) below.
                    adView = ads.get(0);
                    AdData adExtra = adView.getBoundData();
                    // Without bound data, applyEcpmPrice is skipped and only the request id is
                    // taken from the view's extra info.
                    if (adExtra != null) {
                        applyEcpmPrice(adExtra.getECPM(), adExtra.getECPMLevel());
                    }
                    applyRequestIdFromMap(adView.getExtraInfo());
                    // The flag is set before onAdLoaded so that a listener reading it during the
                    // callback already sees the load as succeeded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                // The elapsed time is printed only when it exceeds this fixed constant; nothing
                // else in the callback depends on the check.
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK error is first tracked, then loading moves on via loadNext, and only
                // then is the failure recorded as the error code, a separator and the message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1686740061163L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // An activity context is preferred when one is set; otherwise the application context is
        // used.
        Context ctx = application;
        if (activity != null) {
            ctx = activity;
        }
        // The width stays at 320 dp when there are no params, no banner container, or the
        // container's inner width is zero or negative, as it is before layout.
        int expectedWidth = 320;
        if (params != null) {
            if (params.getBannerContainer() != null) {
                ViewGroup adContainer = params.getBannerContainer();
                // The inner width excludes horizontal padding: a 1100 px container with 10 px
                // padding on each side gives 1080 px, which px2dp turns into 360 dp on a density-3
                // screen.
                int containerWidth = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
                if (containerWidth > 0) {
                    expectedWidth = SizeUtils.px2dp(containerWidth);
                }
            }
        }
        NativeExpressAD nativeExpressAD;
        // TextUtils.isEmpty treats null and "" alike, so without a bid token the ad is created by
        // the constructor that takes no token.
        if (TextUtils.isEmpty(bidToken)) {
            // The height argument of -2 is ADSize's auto-height value, so only the width is fixed.
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(expectedWidth, -2), positionId, expressListener);
        } else {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(expectedWidth, -2), positionId, expressListener, bidToken);
        }
        // Video creatives are set to autoplay muted before the load starts.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // One ad is requested; the result arrives asynchronously in expressListener.
        nativeExpressAD.loadAD(1);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long j = System.currentTimeMillis();
        JSONObject obj = extractExtraInfo();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void reportWin() {
        long j = System.currentTimeMillis();
        // The win notice goes out only when an ad was loaded, passing the winningPrice held by the
        // base class.
        if (adView != null) {
            adView.sendWinNotification(winningPrice);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportLoss(String lossReason, int lossPrice) {
        long j = System.currentTimeMillis();
        // Without a loaded view the loss is neither logged nor reported.
        if (adView != null) {
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossPrice);
            adView.sendLossNotification(lossPrice, 1, lossReason);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long j = System.currentTimeMillis();
        // The parent check stops a view that is already attached from being added again, which
        // Android's addView would reject with an IllegalStateException; a missing view, params or
        // container makes the call do nothing.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                // The express view is rendered before it is attached, and the outcome arrives in
                // onRenderSuccess or onRenderFail.
                adView.render();
                // The wrapper fills the container's width (-1) and wraps its content's height
                // (-2).
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                FrameLayout frameLayout = new FrameLayout(activity);
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                container.addView(frameLayout, layoutParams);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.CENTER;
                frameLayout.addView(adView, adParams);
                // The wrapper, the view and a callback that runs destroyAdView are passed together
                // to AdViewController.bind.
                AdViewController.bind(frameLayout, adView, () -> destroyAdView());
            }
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroyAdView() {
        long j = System.currentTimeMillis();
        // Safe to call before a load; with no view there is nothing to destroy.
        if (this.adView != null) {
            this.adView.destroy();
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the ad view's internal delegates by reflection to reach its raw JSON data.
    protected JSONObject extractExtraInfo() throws Throwable {
        long j = System.currentTimeMillis();
        // Each step reads one named field from the previous object, starting at adView; a null
        // adView or a null result at any step throws a NullPointerException at getClass.
        Object ro1 = ReflectUtils2.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ro2 = ReflectUtils2.getFieldValue(ro1, ro1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ro3 = ReflectUtils2.getFieldValue(ro2, ro2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the third object's class, not on its
        // own class.
        Object ret = ReflectUtils2.getFieldValue(ro3, ro3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1686740061163L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is cast to JSONObject, so any other type raises a ClassCastException, which
        // reaches getAdvertisersInformation's caller.
        return ((JSONObject) ret);
    }
}
