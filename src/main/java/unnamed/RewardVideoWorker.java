/*
 * Loads and shows a reward-video ad through the TTAdSdk loader, as a bidding loader subclass.
 * loadAd requests the ad. On success it stores the ad, records request ids, attaches a download
 * tracker, builds one interaction listener and reports onAdLoaded. On failure it logs, moves on
 * with loadNext and records a load-failure stat. doShow works only after a successful load: it
 * binds the listener, starts an AdActionControl monitor under monitorKey and shows the ad, and the
 * show and video-error callbacks stop that monitor. The other callbacks forward to the
 * IAdListener, update mStatisticsAdBean and show or hide video tips.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoWorker extends CsjBiddingAdLoader {

    /**
     * Set only when the SDK reports a load and null before that, so doShow does nothing and
     * getMediaExtraJson throws until an ad has loaded.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per load and bound again in doShow, so the listener from the latest load is the
     * one attached when the ad is shown.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;


    /**
     * Monitor key made of a fixed prefix, the position type and this instance's hashCode, so two
     * workers of the same position type normally get different keys.
     */
    private String monitorKey;
    private ArrayList<String> monitorTags;

    /**
     * Advertiser info for the base class is the JSON read by reflection in getMediaExtraJson, and
     * any failure there propagates as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    public RewardVideoWorker(Context context, final AdSource adtype, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adtype, positionConfigItem, adListener, adWorkerParams, sceneAdId);

        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * The token comes from the shared TTAdSdk manager and uses the same buildAdSlot slot that
     * loadAd requests with.
     */
    @Override
    protected String getBidToken() {
        // 7: reward video ad slot type
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
    }


    @Override
    protected void loadAd() {
        // The load result arrives asynchronously through this listener, so state below is filled
        // in only when a callback fires.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logError(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The chain moves to the next source first, and only then is the failure stat
                // recorded, with the code and message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            // Both cache callbacks do nothing, so onAdLoaded is reported as soon as
            // onRewardVideoAdLoad fires, without waiting for caching.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.logInfo(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                rewardVideoAd = ad;
                // Request ids come from the ad's media extra info, so later stats such as
                // getCsjRequestId in onAdShow refer to this ad.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadTracker(RewardVideoWorker.this));

                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Does nothing here, so reward results reach adListener only through
                    // onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onAdShow() {
                        Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor ends the monitor started in doShow, and its boolean result
                        // is stored as the show-with-view flag.
                        boolean viewShow = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(viewShow);
                        // The result of saving this request id is stored as the same-resource flag
                        // for the show.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With no params the tips text falls back to an empty string.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is only refreshed when a listener exists, so
                            // without one the stat keeps its earlier value.
                            final boolean isClickedSameResource = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(isClickedSameResource);
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logInfo(AD_LOG_TAG,RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is always sent before onAdClosed, with the click-same
                            // flag refreshed between the two.
                            adListener.onRewardFinish();
                            final boolean isClickedSameResource = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(isClickedSameResource);
                            adListener.onAdClosed();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoTipsController.getInstance(application).hideTips();
                    }

                    @Override
                    public void onVideoError() {
                        // The monitor is stopped first, so it does not keep running after playback
                        // fails.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        Logger.logInfo(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        VideoTipsController.getInstance(application).hideTips();

                        // Expiry example: with an expiration timestamp of 1000 ms and a current
                        // time of 1001 ms, isExpire is true and the fail stat gets the extra
                        // suffix; with no stored ad it stays false.
                        boolean isExpire = false;
                        if (rewardVideoAd != null) {
                            //以毫秒为单位的时间戳，如果当前时间戳大于该时间戳，则认为广告已经过期了。
                            final long expireTS = rewardVideoAd.getExpirationTimestamp();
                            isExpire = (System.currentTimeMillis() > expireTS);
                        }
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpire ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Show failure is always reported with the fixed code -500.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A failed verification reaches only an IAdListener2, while a plain
                            // IAdListener hears nothing.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        VideoTipsController.getInstance(application).hideTips();

                    }
                };

                // adListener hears onAdLoaded only after the listener is bound, so a show started
                // from that callback already has its callbacks in place.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

        });

    }

    /**
     * Uses the IAdListener2 callback, which carries the code and message, when available, falls
     * back to the no-argument callback otherwise, and does nothing without a listener.
     */
    private void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected boolean isVideo() {
        // Always true, marking this worker as a video ad for the base class.
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        // With no loaded ad or no activity, nothing happens and no monitor is started, so no show
        // callback will follow.
        if (rewardVideoAd != null && act != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The monitor is started before the show so that onAdShow or onVideoError can stop it
            // under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(act);
        }
    }


    /**
     * Reads a declared field of the ad's runtime class, calls a declared no-argument method on
     * that field's value, and casts the result to JSONObject. It throws if the ad is null, if the
     * field or method is not declared on that exact class (superclasses are not searched), or if
     * the result is not a JSONObject.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        Field bridge = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so the field can be read even when it is not public.
        bridge.setAccessible(true);
        Object bridgeObj = bridge.get(rewardVideoAd);
        Object bridgeResultObj = bridgeObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(bridgeObj);
        return (JSONObject) bridgeResultObj;
    }

}
