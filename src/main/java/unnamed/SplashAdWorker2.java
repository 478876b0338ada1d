/*
 * Wraps a splash ad from the imported splash SDK in two phases: loadAd builds a SplashAD and only
 * fetches it, and doShow later places it into the container taken from params. The anonymous
 * listener forwards SDK callbacks to adListener and records state as it goes. onADLoaded stores
 * the eCPM and request id and sets splashLoaded, which onNoAD then uses to tell a failed show from
 * a failed load. reportWin and reportLoss send bid results to the same splashAd, so they do
 * nothing before loadAd has run. extractAdInfo walks fields inside splashAd by reflection to
 * return a JSONObject of advertiser details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker2 extends GdtBiddingAdLoader {
    /**
     * Assigned in loadAd and null until then, which is why reportWin and reportLoss check it
     * first.
     */
    private SplashAD splashAd;
    /**
     * Set true in onADLoaded and never reset here, so any later onNoAD is handled as a failed show
     * rather than a failed load.
     */
    private boolean splashLoaded;
    /**
     * Makes onVideoFinish fire at most once per worker, even though onADTick is called repeatedly.
     */
    private boolean videoFinished;

    public SplashAdWorker2(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams requestParam, String tag) {
        super(ctx, adConfig, positionConfigItem, adListener, requestParam, tag);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractAdInfo();
    }

    @Override
    protected void reportLoss(String winId, int externalWinBidPrice) {
        if (splashAd != null) {
            AdLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + winId
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + externalWinBidPrice);
            // The fixed second argument 1 is passed unchanged to the SDK's loss notification,
            // together with the external winning price and the winner id.
            splashAd.sendLossNotification(externalWinBidPrice, 1, winId);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        SplashADListener splashAdListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                AdLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Code 500 and an empty message are the values reported when the SDK passes a null
                // AdError.
                int errorCode = 500;
                String msg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                AdLogger.logError(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadSucceed = false;
                // Once a load has succeeded, a no-ad callback means the cached ad could not be
                // shown, so only the show failure is reported and no other source is tried.
                if (splashLoaded){
                    notifyShowFailed(errorCode, msg);
                    showFailStat(errorCode +com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+ msg);
                } else {
                    // In the load-failure branch a tracking request is sent, the failure is
                    // recorded, and loadNext moves on to the next source.
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                AdLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AdLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // The tick is the remaining time; the first tick at or below 900, for example 850,
                // reports the video finished, and videoFinished then blocks the same report on
                // later ticks such as 400.
                if (l <= 900L && adListener != null && !videoFinished) {
                    AdLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
            }

            @Override
            public void onADExposure() {
                AdLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Price and level are read from the splashAd field, so this relies on that field
                // being assigned before the SDK calls back.
                applyEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel());
                splashLoaded = true;
                applyRequestIdFromMap(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // Fetch only; the ad is shown later in doShow
        if (TextUtils.isEmpty(bidToken)) {
            // 5000 is passed to the SDK as the fetch timeout; the overload taking bidToken is used
            // only when bidToken is non-empty.
            splashAd = new SplashAD(context, getPositionId(), splashAdListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashAdListener, 5000, bidToken);
        }
        // fetchAdOnly loads without displaying anything; the ad is displayed only when doShow
        // leads to showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    private void showSplash(Activity topActivity) {
        boolean canRun = false;
        // Showing needs the container to be attached to a window and the top activity to be
        // present and not finishing; otherwise a show failure with code -500 is reported instead
        // of calling showAd.
        if (params != null && params.getBannerContainer() != null && params.getBannerContainer().isAttachedToWindow()
                && topActivity != null && !topActivity.isFinishing()){
            canRun = true;
        }
        AdLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + canRun);
        if (canRun) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AdLogger.logError(null,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            notifyShowFailed(-500,com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            showFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportWin() {
        if (splashAd != null) {
            // winningPrice is a field of the parent class, sent only when splashAd exists.
            splashAd.sendWinNotification(winningPrice);
        }
    }

    @Override
    protected void doShow(Activity topActivity) {
        showSplash(topActivity);
    }

    protected JSONObject extractAdInfo() throws Throwable {
        // Starts from a field declared two levels up splashAd's class hierarchy, follows three
        // fields declared on each object's own class, and reads the JSONObject from a field of the
        // last object's superclass. Any missing field or null link throws, and
        // getAdvertisersInformation passes that on to its caller.
        Object obj = ReflectUtils2.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        obj = ReflectUtils2.getFieldValue(obj, obj.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        obj = ReflectUtils2.getFieldValue(obj, obj.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        obj = ReflectUtils2.getFieldValue(obj, obj.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(obj, obj.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
