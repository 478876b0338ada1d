/*
 * Wraps a Sigmob Wind reward video ad as a loader in the ad framework. loadAd builds a listener
 * that turns SDK callbacks into IAdListener events. It then builds a request from positionId, the
 * reward callback user id and parsed extra data, and loads it, using bidResponse in bidding mode
 * when one is present. doShow plays the ad only after a load has made it ready, and destroy
 * releases the SDK object, so loadAd must run before doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdapter extends SigmobBidAdLoader {
    /**
     * SDK ad object created anew by each loadAd call and set to null by destroy; doShow does
     * nothing while it is null.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Listener kept in a field so doShow can attach the same instance that loadAd built.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    @Override
    protected boolean isVideo() {
        long id = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only forwards its arguments to SigmobBidAdLoader; no SDK object exists until loadAd runs.
     */
    public RewardVideoAdapter(Context ctx, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String recordKey) {
        super(ctx, sdkSupplier, adConfig, adListener, adWorkerParams, recordKey);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long id = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {
        long id = System.currentTimeMillis();
        // Every callback that notifies adListener checks it for null first, so a loader without a
        // listener still logs and records stats.
        this.rewardVideoAdListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long id = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                long id = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                long id = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                long id = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                long id = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                long id = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                long id = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
                long id = System.currentTimeMillis();
                boolean success = false;
                if (info != null && info.isReward()) {
                    success = true;
                }
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AdLogger.logInfo(AD_LOG_TAG, msg + success);
                if (adListener != null && success) {
                    adListener.onStimulateSuccess();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {
                long id = System.currentTimeMillis();
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorInfo = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadNext();
                loadFailStat(errorInfo);
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError error, String placementId) {
                long id = System.currentTimeMillis();
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorInfo = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                showFailStat(errorInfo);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long cost = System.currentTimeMillis() - id;
                if (cost > 1686740060278L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // makeRewardCallbackExtraData must return a JSON object text; it is parsed into a map that
        // goes into the SDK request.
        Map extraData = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        // The request ties this load to positionId and to the user id used for reward callbacks.
        WindRewardAdRequest adRequest = new WindRewardAdRequest(this.positionId, makeRewardCallbackUserid(), extraData);
        this.rewardVideoAd = new WindRewardVideoAd(adRequest);
        // The listener is attached before loadAd so that load callbacks are delivered to it.
        this.rewardVideoAd.setWindRewardVideoAdListener(this.rewardVideoAdListener);
        // In bidding mode the ad is loaded with the bid response when one is present
        if (isBiddingMode() && !TextUtils.isEmpty(bidResponse)) {
            this.rewardVideoAd.loadAd(bidResponse);
        } else {
            // Bidding mode with an empty bidResponse also takes this plain load.
            this.rewardVideoAd.loadAd();
        }
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader maxLossLoader) {
        long id = System.currentTimeMillis();
        super.biddingECPMWin(maxLossLoader);
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader maxLossLoader) {
        long id = System.currentTimeMillis();
        super.biddingECPMLoss(maxLossLoader);
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long id = System.currentTimeMillis();
        try {
            if (this.rewardVideoAd != null && this.rewardVideoAd.isReady()) {
                // The listener is attached again before showing, so play callbacks reach this
                // loader even if the ad object's listener was replaced since loading.
                this.rewardVideoAd.setWindRewardVideoAdListener(this.rewardVideoAdListener);
                // No show options are set; an empty map is passed.
                HashMap<String, String> options = new HashMap<>();
                this.rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long id = System.currentTimeMillis();
        super.destroy();
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.destroy();
        }
        this.rewardVideoAd = null;
        long cost = System.currentTimeMillis() - id;
        if (cost > 1686740060279L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
