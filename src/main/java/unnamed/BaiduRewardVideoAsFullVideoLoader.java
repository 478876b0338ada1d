/*
 * Loads a Baidu reward video and reports it to the core as a full-screen video source.
 * loadAfterInit creates the RewardVideoAd with a listener that maps the SDK's callbacks onto
 * adListener, sets the app sid, user id, extra info and request parameters, and starts the load.
 * The ad counts as loaded only when its video has downloaded, which is also when a bidding source
 * takes its price. An ad failure or a failed video download records the failure and moves on with
 * loadNext. The SDK hears of a bid win when the ad shows and of a loss through biddingECPMLoss;
 * doShow calls show on the kept ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class BaiduRewardVideoAsFullVideoLoader extends BaseAdLoader {
    /**
     * Null until loadAfterInit runs; the listener, doShow, biddingECPMLoss and fetchAdObject all
     * read this one field, so each works on the ad of the latest load.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Keeps the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
long d =System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        d=System.currentTimeMillis()-d;
        if(d>1686740060014L){
            System.out.println(d+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isSupport;
    }

    public BaiduRewardVideoAsFullVideoLoader(Context context, AdSource baseAdSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener,
        AdWorkerParams adWorkerParams, String extarKey) {
        super(context, baseAdSource, configItem, listener, adWorkerParams, extarKey);
    }

    @Override
    protected void loadAfterInit() {
long d =System.currentTimeMillis();
        // The listener reads rewardVideoAd through the field, which holds the new ad once this
        // constructor returns, before load is called further down.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            // The show is forwarded first, then the win is reported to Baidu with the ad's own
            // eCPM level; unlike the load path, this step does not check isBidding.
            @Override
            public void onAdShow() {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            @Override
            public void onAdClick() {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            // The float the SDK passes with the close is not used; listeners only hear that the ad
            // closed.
            @Override
            public void onAdClose(float v) {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            // An ad failure logs the SDK message, records it as the load failure and hands over to
            // the next source.
            @Override
            public void onAdFailed(String s) {
                long d =System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            // Only logged: the core is told of the load in onVideoDownloadSuccess, once the video
            // is downloaded.
            @Override
            public void onAdLoaded() {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            // The end of playback is forwarded as onVideoFinish, and a skip below as
            // onSkippedVideo.
            @Override
            public void playCompletion() {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            @Override
            public void onAdSkip(float progress) {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            // A failed video download is treated as a failed load, so the position falls through
            // to its next source.
            @Override
            public void onVideoDownloadFailed() {
                long d =System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long d =System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // For a bidding source the price is parsed from the eCPM level and stored before
                // onAdLoaded, so whoever hears of the load can already read it.
                if (isBidding()) {
                    double eCPMLevel = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

            @Override
            public void onRewardVerify(boolean b) {
                long d =System.currentTimeMillis();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
            }

        }, false);

        // The app sid comes from the core config, as in the Baidu feed worker.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and the extra info are the values the base class builds for reward
        // callbacks.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        // Load is called last, once the ad carries its sid, user id, extra info and request
        // parameters.
        rewardVideoAd.load();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
    }
    
    // Reads the SDK's inner ad object through two levels of reflected fields.
    @Override
    protected Object fetchAdObject() throws Throwable{
long d =System.currentTimeMillis();
        Object tmp = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        tmp = ReflectUtils.reflect(tmp).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
        return tmp;
    }

    /**
     * The base handling runs first; only when an ad was created is Baidu told of the loss, with
     * the value from getEcpmStatus and the extras buildReportMap builds from the given loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader failReason) {
long d =System.currentTimeMillis();
        super.biddingECPMLoss(failReason);
        if (rewardVideoAd != null) {
            String error = getEcpmStatus();
            HashMap bindReportMap = buildReportMap(failReason);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+error+StringDecoder.decode(new byte[]{},new byte[]{})+bindReportMap.toString());
            rewardVideoAd.biddingFail(error, bindReportMap);
        }
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
    }

    /**
     * FULL_VIDEO makes the core treat this reward video as a full-screen video source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
long d =System.currentTimeMillis();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * The activity is not passed on; show is called on the ad created in loadAfterInit.
     */
    @Override
    protected void doShow(Activity activity) {
long d =System.currentTimeMillis();
        rewardVideoAd.show();
d=System.currentTimeMillis()-d;
if(d>1686740060014L){
System.out.println(d+StringDecoder.decode(new byte[]{},new byte[]{}));
}
    }
}
