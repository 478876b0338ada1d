/*
 * Wraps a Sigmob splash ad for the shared bid loader. loadAd builds the request, attaches a
 * listener that forwards SDK events to the IAdListener, and loads either with the bid response or
 * without one. doShow shows the ad in the container taken from params. destroy releases it. The
 * splashAd field is shared by all three, so loadAd must run before doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * 开屏广告的封装
 */
public class SplashAdWorker3 extends SigmobBidAdLoader {
    /**
     * Set by loadAd, read by doShow and cleared by destroy; null means nothing has been loaded or
     * the ad was already released.
     */
    private WindSplashAD splashAd;

    public SplashAdWorker3(Context context, AdSource adResponseInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adapterKey) {
        super(context, adResponseInfo, positionConfigItem, adListener, params, adapterKey);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        WindSplashAdRequest wsar = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // False leaves the SDK's automatic hiding on. The fetch delay truncates: a bestWaiting of
        // 3500 gives 3, and anything under 1000 gives 0.
        wsar.setDisableAutoHideAd(false);
        // bestWaiting is in milliseconds, the fetch delay in seconds
        wsar.setFetchDelay((int) (bestWaiting / 1000L));

        splashAd = new WindSplashAD(wsar, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // A null error keeps the default message instead of adding a code and text.
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The next source is asked to load before this failure is recorded with
                // loadFailStat.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onSplashAdShow(String placementId) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                // String.valueOf turns a null error into the text "null" instead of throwing.
                showFailStat(String.valueOf(windAdError));
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onSplashAdClick(String placementId) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdClicked();
            }

            @Override
            public void onSplashAdClose(String placementId) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the listener gets onRewardFinish first and then onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            // Skip events are not forwarded to the listener.
            @Override
            public void onSplashAdSkip(String placementId) {

            }
        });
        // A bid response is used only in bidding mode and only when it is non-empty; a null or
        // empty response falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidResponse)) {
            splashAd.loadAd(bidResponse);
        } else {
            splashAd.loadAd();
        }
    }

    @Override
    protected void doShow(final Activity act) {
        // A null splashAd (loadAd never ran, or destroy already did) or one that is not ready
        // takes the failure path. That path records "not ready" and notifies the listener.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        } else {
            showFailStat("not ready");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Clearing the field sends a later doShow down the failure path instead of using a
        // released ad.
        splashAd = null;
    }




}
