/*
 * Loads and shows a full-screen interstitial through the SDK's UnifiedInterstitialAD, passing its
 * callbacks on to the shared IAdListener and sending bidding results back to the SDK. loadAd
 * builds a callback listener, creates the ad with or without a bid token, and starts the load. A
 * received ad records its eCPM and request id, sets loadSucceed and then reports onAdLoaded. A
 * failed load calls loadNext before loadFailStat. doShow, reportWin, reportLoss and destroy all
 * work on the interstitialAd field and do nothing until loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends GdtBiddingAdLoader {


    /**
     * Set only in loadAd, and only after an activity was found, so it stays null when loading
     * never started; the later methods check for null for this reason.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdWorker(Context ctx, AdSource adRequestInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adRequestInfo, positionConfigItem, adListener, params,sceneAdId);
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getExtraInfoJson reaches the caller as a Throwable instead of
        // returning an empty result.
        return getExtraInfoJson();
    }

    @Override
    protected void loadAd(){
        // The SDK constructor takes an Activity, so without one the load ends at once. loadNext
        // hands over to the next source before loadFailStat records the message, and the toast
        // appears only when the core config enables it.
        if(activity == null){
            String errorMsg =  StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(AD_LOG_TAG,errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if(AdCoreConfig.getInstance().isShowToast()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+" "+errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }


        // The listener reads interstitialAd through the outer field rather than a local variable;
        // the SDK calls it only after the constructor below has stored the ad in that field.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are stored before onAdLoaded fires, so code that reacts to
                // the load already sees the bid values.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestIdFromMap(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(GdtInterstitialAdWorker.this.adListener != null){
                    GdtInterstitialAdWorker.this.adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete passes anything on (onVideoFinish); the rest
                // only log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(GdtInterstitialAdWorker.this.adListener != null ){
                            GdtInterstitialAdWorker.this.adListener.onVideoFinish();
                        }

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error detail is appended only when adError is non-null, otherwise an
                        // empty string is logged after the prefix.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})+(adError!=null? (StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg()+
                                StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode()):""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(GdtInterstitialAdWorker.this.adListener != null){
                    GdtInterstitialAdWorker.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(GdtInterstitialAdWorker.this.adListener != null) {
                    GdtInterstitialAdWorker.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(GdtInterstitialAdWorker.this.adListener != null) {
                    // A close triggers two calls, onRewardFinish first and then onAdClosed, and
                    // neither is sent when no listener is set.
                    GdtInterstitialAdWorker.this.adListener.onRewardFinish();
                    GdtInterstitialAdWorker.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onNoAD(final AdError adError) {
                // Follows the same order as the no-activity path: track, log, hand over with
                // loadNext, then record the code and message with loadFailStat.
                sendTrackingRequest("",0,3);
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode()+ StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // TextUtils.isEmpty treats both null and "" as empty, so either value selects the plain
        // constructor; a non-empty token selects the bidding constructor, which also takes a null
        // argument.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener, null,bidToken);
        }


        // Starts an asynchronous load; the outcome arrives later through onADReceive or onNoAD,
        // not as a return value.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true marks this source as one whose price counts, using the eCPM stored in
        // onADReceive.
        return true;
    }



    @Override
    protected void reportWin() {
        if(interstitialAd != null){
            // winningPrice is sent as is; a win before loadAd created the ad is dropped silently.
            interstitialAd.sendWinNotification(winningPrice);
        }

    }

    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void reportLoss(String winnerSource, int lossPrice) {
        if(interstitialAd != null){
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+winnerSource+ StringDecoder.decode(new byte[]{}, new byte[]{})+ lossPrice);
            // The loss is reported with the losing price, the fixed value 1 and the winner's
            // source name, after the same null check as the other bidding methods.
            interstitialAd.sendLossNotification(lossPrice, 1, winnerSource);
        }
    }

    @Override
    protected boolean isVideo() {
        // Always reported as a video ad, whatever creative the SDK returns.
        return true;
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    /**
     * Walks a chain of five private fields. The first is looked up on the grandparent class of the
     * ad's runtime class, and the last on the superclass of the fourth object's class. Each step
     * reads from the object the previous step returned, so a null link throws out of the method.
     * The final cast fails if the field holds anything other than a JSONObject.
     */
    protected JSONObject getExtraInfoJson() throws Throwable{
        /*
         * 通过反射逐层读取广告对象内部的 JSON 数据
         */

        Object delegate = ReflectUtils2.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedDelegate = ReflectUtils2.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedObject = ReflectUtils2.getFieldValue(nestedDelegate, nestedDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataObject = ReflectUtils2.getFieldValue(nestedObject, nestedObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The field is looked up on the superclass because getFieldValue is given an explicit
        // class, and the value is declared there rather than on dataObject's own class.
        Object jsonValue = ReflectUtils2.getFieldValue(dataObject, dataObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject)jsonValue;

    }
}
