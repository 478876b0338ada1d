/*
 * Loads one rewarded video through KsAdSDK's load manager, keeps the first ad returned, and later
 * shows it in portrait on a given activity while passing the SDK's playback callbacks on to
 * adListener. startLoad hands loading to runWhenSdkReady, and a load error or empty result calls
 * loadNext and records a failure stat. doShow only works after a successful load, since it does
 * nothing while rewardVideoAd is null or not enabled. AdActionControl gets adKey to start a
 * monitor just before showRewardVideoAd and to stop it when playback starts or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoWorker extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback, then read by doShow and by
     * getAdvertisersInformation, which assumes it is non-null.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key for this worker's AdActionControl monitor; the trailing hashCode() keeps workers with
     * the same position type apart unless their hash codes collide.
     */
    private String adKey;
    /**
     * Single-entry list passed along with adKey each time the monitor starts.
     */
    private ArrayList<String> monitorKeys;

    public KsRewardVideoWorker(Context ctx, AdSource adRequestKey, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adRequestKey, positionConfigItem, adListener, adWorkerParams, positionId);
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void loadRewardVideoAd() {
        // Results arrive later through these callbacks, so the loaded ad is kept in a field rather
        // than returned.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure stat combines the numeric code and the message into one string after
                // the next source has been asked to load.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list or a null first element is
                // handled as a failed load, the same way onError is.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                rewardVideoAd = list.get(0);
                // Kept as the placement request id, which onVideoPlayStart later reads back
                // through mStatisticsAdBean.getPlacementRequestId().
                recordPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // Passed as a method reference so the actual request waits until runWhenSdkReady invokes
        // it.
        runWhenSdkReady(this::loadRewardVideoAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad is missing or disabled, or the activity is null, nothing is shown and no
        // show-failure callback is sent.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            // Every dismiss reports reward finish and then close in that order,
                            // whether or not onRewardVerify ran first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        // Stops the monitor started before showRewardVideoAd so it does not
                        // outlive a failed playback; the failure is then reported both as a stat
                        // and to the listener.
                        AdActionControl.getInstance().stopMonitor(adKey);
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        showFailStat(what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        notifyShowFailed(what, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both boolean results from AdActionControl are stored on
                        // mStatisticsAdBean before onAdShowed fires, so listeners see the updated
                        // statistics.
                        boolean isAdShow = AdActionControl.getInstance().stopMonitor(adKey);
                        mStatisticsAdBean.setIsShowWithView(isAdShow);
                        boolean isRequestReplace =  AdActionControl.getInstance().saveResuourceId( StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                        mStatisticsAdBean.setIsSameResource(isRequestReplace);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }

                    @Override
                    public void onExtraRewardVerify(int rewardType) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType);
                        // Only reward type 1 is forwarded, and only to listeners that implement
                        // IAdListener2; any other type is just logged as a warning.
                        if (rewardType == 1) {
                            if (adListener != null) {
                                if (adListener instanceof IAdListener2) {
                                    ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                                }
                            }
                        } else {
                            Logger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig config = builder.showLandscape(false).build();
            // mutedConfig 0 keeps the SDK's sound default, 1 turns sound off, and any other value
            // turns it on; for example 2 gives setVideoSoundEnable(true).
            if(mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            // Started immediately before the show call so that onVideoPlayStart or
            // onVideoPlayError can stop it under the same adKey.
            AdActionControl.getInstance().startMonitor(adKey, monitorKeys);
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }
    /**
     * Listeners implementing IAdListener2 get the code and message wrapped in ErrorInfo, while
     * plain listeners get the no-argument callback and lose both. From onVideoPlayError the code
     * is `what` and the message ends with `extra`.
     */
    protected void notifyShowFailed(int error, String s) {

        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(error, s));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a non-public field of the loaded ad by reflection. A null rewardVideoAd, a missing
        // field or a value that is not AdInfo ends in an exception, which the throws clause leaves
        // to the caller.
        Field interactionListenerField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interactionListenerField.setAccessible(true);
        return (AdInfo) interactionListenerField.get(rewardVideoAd);
    }
}
