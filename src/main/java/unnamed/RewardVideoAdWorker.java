/*
 * Wraps the Baidu SDK's RewardVideoAd as a loader for the ad core framework. loadAfterInit builds
 * the SDK ad with a listener, configures it and starts the request. The SDK's callbacks are passed
 * on to the framework's adListener, and load or download failures go through loadFailStat and
 * loadNext so the framework can move on. All methods share the rewardVideoAd field, so showing,
 * bidding-loss reporting and ad-object lookup expect loadAfterInit to have run first. In bidding
 * mode the price comes from the SDK's ECPM level once the video download succeeds, and the SDK is
 * told whether the bid won or lost.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends BaseAdLoader {
    /**
     * Returns the base class's answer unchanged; this worker adds no rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM(){
        long _startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
        return result;
    }

    /**
     * Stays null until loadAfterInit assigns it, and each later call replaces it; the null checks
     * in onAdShow and biddingECPMLoss cover the time before that.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Hands every argument to BaseAdLoader unchanged; no SDK object exists until loadAfterInit
     * runs.
     */
    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem sourceConfig,
                               IAdListener adListener, AdWorkerParams mAdWorkerParams, String logTag) {
        super(context, source, sourceConfig, adListener, mAdWorkerParams, logTag);
    }

    /**
     * Builds a new SDK ad whose anonymous listener belongs to this worker, so each callback reads
     * the current rewardVideoAd, adListener and positionId. The final false is passed to the SDK
     * as it stands.
     */
    @Override
    protected void loadAfterInit() {
        long _startTime = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            // Tells the framework the ad was shown first, then reports the bid as won to the SDK,
            // using the ad's own ECPM level as the price.
            @Override
            public void onAdShow() {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The field is only assigned after the SDK constructor returns, so a callback that
                // arrives before that would see null here.
                if (rewardVideoAd != null) {
                    AdLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }


            // Forwards the click to the framework listener when one is set.
            @Override
            public void onAdClick() {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }


            // The float passed by the SDK is ignored; the framework only learns that the ad
            // closed.
            @Override
            public void onAdClose(float v) {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // A load failure records the SDK's message as a failure statistic and then asks the
            // framework to try the next loader; this method does not call adListener itself.
            @Override
            public void onAdFailed(String s) {
                long _startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // Reports the end of playback as onVideoFinish, which is separate from the reward
            // result handled in onRewardVerify.
            @Override
            public void playCompletion() {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // Only logs. The framework's onAdLoaded is held back until onVideoDownloadSuccess, so
            // the worker reports itself loaded only after the video download callback.
            @Override
            public void onAdLoaded() {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // The float passed by the SDK is dropped; the listener only hears that the video was
            // skipped.
            @Override
            public void onAdSkip(float v) {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // onRewardFinish fires on every verify callback, whatever the outcome. A true result
            // then triggers onStimulateSuccess, while false sends onStimulateFail with code -500
            // only if the listener implements IAdListener2; a plain IAdListener gets no failure
            // signal. Nothing is sent when adListener is null.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}) + rewardVerify);
                if (adListener != null) {
                    adListener.onRewardFinish();

                    if (rewardVerify) {
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}
                        , new byte[]{})));
                    }
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // A failed download is handled like a load failure: it records a fixed failure
            // message, then calls loadNext, and the framework never gets onAdLoaded.
            @Override
            public void onVideoDownloadFailed() {
                long _startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

            // Only this callback tells the framework the ad is loaded, after the price has been
            // stored.
            @Override
            public void onVideoDownloadSuccess() {
                long _startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}
                , new byte[]{}));
                // In bidding mode parseEcpm turns the SDK's ECPM level string into a number, which
                // is stored as this source's price before onAdLoaded reaches the framework, so the
                // price is already in place when the load is handled.
                if (isBidding()) {
                    double ecpmPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long _endTime = System.currentTimeMillis() - _startTime;
                if (_endTime > 1686740060021L) {
                    System.out.println(_endTime + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
                }
            }

        }, false);

        // The app id comes from the global AdCoreConfig singleton. The user id and extra data come
        // from base-class helpers, and all of this setup has to happen before load() below.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // The request parameters are assembled by the base class helper and built here into the
        // SDK's own parameter object.
        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());

        // Starts the request; results come back through the listener above, not through this
        // method's return.
        rewardVideoAd.load();
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
    }

    /**
     * Runs the base class's loss handling first, then reports the lost bid to the SDK. The status
     * comes from getEcpmStatus and the report map from buildReportMap for the given loader. The
     * SDK call is skipped when no ad has been created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader notOptRealAdLoader) {
        long _startTime = System.currentTimeMillis();
        super.biddingECPMLoss(notOptRealAdLoader);
        if (rewardVideoAd != null) {
            String outcome = getEcpmStatus();
            HashMap<String, Object> rprDict = buildReportMap(notOptRealAdLoader);
            AdLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
            , new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}
            , new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}
            , new byte[]{}) + outcome + StringDecoder.decode(new byte[]{}
            , new byte[]{}) + rprDict.toString());
            rewardVideoAd.biddingFail(outcome,rprDict);
        }
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
    }

    // Reaches the SDK's inner ad object through two private fields via reflection
    @Override
    protected Object fetchAdObject() throws Throwable {
        long _startTime = System.currentTimeMillis();
        // The first read fetches an intermediate object from the SDK ad, and the second read is
        // made on that object. Field names are looked up at run time, so if the SDK's internal
        // fields change, the lookup throws, and the throws clause passes that on to the caller.
        Object mProd = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}
        , new byte[]{})).get();
        Object mvideollammod = ReflectUtils.reflect(mProd).field(StringDecoder.decode(new byte[]{}
        , new byte[]{})).get();
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
        return mvideollammod;
    }

    /**
     * Always REWARD_VIDEO, which places this worker among the framework's reward-video sources.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long _startTime = System.currentTimeMillis();
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Always true, so the framework treats this source as video content.
     */
    @Override
    protected boolean isVideo() {
        long _startTime = System.currentTimeMillis();
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
        return true;
    }

    /**
     * The act argument is not passed to the SDK; show() is called on the ad built in
     * loadAfterInit, so a show before any load would dereference a null field.
     */
    @Override
    protected void doShow(Activity act) {
        long _startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long _endTime = System.currentTimeMillis() - _startTime;
        if (_endTime > 1686740060022L) {
            System.out.println(_endTime + StringDecoder.decode(new byte[]{}
            , new byte[]{}));
        }
    }

}
