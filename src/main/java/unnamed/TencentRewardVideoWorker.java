/*
 * Wraps a Tencent RewardVideoAD as a bidding ad worker that loads the ad, shows it once, reports
 * auction results and turns SDK callbacks into adListener events. loadAd builds the listener,
 * creates the ad through createRewardVideoAd and starts loading. The listener's callbacks feed
 * load, show, click, reward and close events to adListener and record flags on mStatisticsAdBean.
 * hasLoaded decides whether an onError counts as a load failure or a show failure, and
 * hasShowStarted keeps doShow from showing twice. doShow starts a monitor under monitorTag, which
 * onADShow or a show-phase error stops. Until loadAd has run, rewardVideoAD is null, so the
 * null-checking methods do nothing and getReflectedJson fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class TencentRewardVideoWorker extends GdtBiddingAdLoader {
    /**
     * 激励视频广告
     */
    private RewardVideoAD rewardVideoAD;


    /**
     * Becomes true on the first onADLoad and is never reset here, so any later onADLoad returns
     * early. onError reads it to tell a show-time failure from a load failure.
     */
    private boolean hasLoaded = false;

    /**
     * Set by doShow just before showAD and never cleared here. This makes every later doShow
     * return early and makes isShow report true, even if the show itself later fails.
     */
    private boolean hasShowStarted = false;

    /**
     * Built once in the constructor from a decoded prefix, the position type and this object's
     * hashCode. It names the monitor that doShow starts and that onADShow or a show-time onError
     * stops.
     */
    private String monitorTag;

    /**
     * Holds the four decoded keys added in the constructor. They are passed unchanged to
     * startMonitor on each show.
     */
    private ArrayList<String> monitorKeys;


    /**
     * Returns the JSONObject from getReflectedJson and passes on anything it throws. Called before
     * loadAd, that includes the failure from dereferencing a null rewardVideoAD.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long funcs = System.currentTimeMillis();
        JSONObject advertisersInformation = getReflectedJson();
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

    /**
     * Passes every argument to the superclass first, then builds the monitor tag and keys.
     * adPositionItem must be non-null because its position type is read here.
     */
    public TencentRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(ctx, adSource, adPositionItem, adListener, params, sceneId);
        monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionItem.getAdPositionType()+hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Sends the loss notice with the given price, reason code 1 and the winner's id, after a debug
     * log. If loadAd has not yet created the ad, nothing is logged or sent.
     */
    @Override
    protected void reportLoss(String winnerAdnId,int price) {
        long funcs = System.currentTimeMillis();
        if (rewardVideoAD != null){
            AdLogger.logDebug(
                    AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +winnerAdnId
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+price
            );
            rewardVideoAD.sendLossNotification(price,1,winnerAdnId);
        }
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh listener and ad on every call and overwrites rewardVideoAD. Loading is
     * asynchronous: results arrive only through the callbacks below.
     */
    @Override
    protected void loadAd() {
        long funcs = System.currentTimeMillis();
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG,
                        TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                );
                // Any onADLoad after the first is logged but otherwise ignored, so price, request
                // id and onAdLoaded are applied only once.
                if (hasLoaded) {
                    long timel = System.currentTimeMillis() - funcs;
                    if (timel > 1686740061164L) {
                        System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                hasLoaded = true;
                // The price, price level and extra info are read from the loaded ad here, before
                // loadSucceed is set and the listener is told.
                applyEcpmPrice(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                applyRequestIdFromMap(rewardVideoAD.getExtraInfo());
                // loadSucceed is set before onAdLoaded, so a listener that reacts at once already
                // sees a successful load.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG, TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADShow() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG,
                        TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                );

                // Stopping the monitor started in doShow returns a flag, which is stored as the
                // show-with-view statistic.
                boolean sameId = AdActionControl.getInstance().stopMonitor(monitorTag);
                mStatisticsAdBean.setIsShowWithView(sameId);
                // The placement request id is saved under a decoded key. The boolean result is
                // recorded as the same-resource statistic.
                boolean sameRes = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(sameRes);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG,
                        TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                );
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(AD_LOG_TAG, TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reward value is looked up only to be logged. The listener receives
                // onStimulateSuccess without it.
                Object rewardValue = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdLogger.logDebug(AD_LOG_TAG, TencentRewardVideoWorker.this.toString() + rewardValue);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onADClick() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                if (adListener != null) {
                    // The click-same flag is recorded only when a listener exists, because it sits
                    // inside the null check.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG,
                        TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                // Video completion is reported separately from the close event. onADClose sends
                // onRewardFinish whether or not this callback has fired.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long funcs = System.currentTimeMillis();
                AdLogger.logDebug(
                        AD_LOG_TAG,
                        TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                // On close, the listener gets onRewardFinish first. The click-same flag is
                // refreshed next, and onAdClosed comes last.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError error) {
                long funcs = System.currentTimeMillis();
                // 500 and the empty string are the defaults when error is null. In that case only
                // the log line runs and neither failure branch is taken.
                int errCode = 500;
                String errMessage = "";
                if (error != null) {
                    errCode = error.getErrorCode();
                    errMessage = error.getErrorMsg();
                }
                AdLogger.logDebug(AD_LOG_TAG,
                        TencentRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (error != null ? error.getErrorMsg() : ""));
                if (error != null){
                    // After a successful load, an error is treated as a show failure. The monitor
                    // is stopped, the failure is recorded with code and message, and
                    // notifyShowFailed gets the same code and message. For example, code 5004 is
                    // passed as 5004 with error.getErrorMsg().
                    if (hasLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorTag);
                        //展示错误回调
                        showFailStat(String.valueOf(error.getErrorCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        notifyShowFailed(errCode,errMessage);
                    } else {
                        // Before any load has succeeded, the error is a load failure. A tracking
                        // request is sent with an empty string, 0 and 3, the failure is recorded,
                        // and loadNext hands the request on.
                        sendTrackingRequest("", 0, 3);
                        //加载错误回调
                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        loadNext();
                    }
                }

                long timel = System.currentTimeMillis() - funcs;
                if (timel > 1686740061164L) {
                    System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The ad is assigned before loadAD runs. Callbacks such as onADLoad read rewardVideoAD, so
        // it must already be set when they fire.
        rewardVideoAD = createRewardVideoAd(application, positionId, rewardVideoADListener, bidToken);
        rewardVideoAD.loadAD();
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportWin() {
        long funcs = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            rewardVideoAD.sendWinNotification(winningPrice);
        }
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    @Override
    public boolean isSupportCache() {
        long funcs = System.currentTimeMillis();
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShow() {
        long funcs = System.currentTimeMillis();
        boolean result = hasShowStarted || (rewardVideoAD != null && rewardVideoAD.hasShown());
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long funcs = System.currentTimeMillis();
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long funcs = System.currentTimeMillis();
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long funcs = System.currentTimeMillis();
        if (hasShowStarted) {
            AdLogger.logWarn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long timel = System.currentTimeMillis() - funcs;
            if (timel > 1686740061164L) {
                System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                hasShowStarted = true;
                // The monitor is started before showAD so that onADShow, or a show-time onError,
                // has a running monitor to stop.
                AdActionControl.getInstance().startMonitor(monitorTag,monitorKeys);
                rewardVideoAD.showAD();
            } else {
                AdLogger.logWarn(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        }
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取广告对象内部字段，获取其中的 JSONObject
     *
     * @throws Throwable
     */
    protected JSONObject getReflectedJson() throws Throwable {
        // Reads four nested fields by reflection. The first read starts at the ad class's
        // grandparent, the next two at each value's runtime class, and the last at the superclass
        // of the third value. The result is cast to JSONObject. A null value at any step fails on
        // the following getClass call. A last value that is not a JSONObject fails the cast.
        long funcs = System.currentTimeMillis();
        Object superField = ReflectUtils2.getFieldValue(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedField = ReflectUtils2.getFieldValue(superField, superField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deepField = ReflectUtils2.getFieldValue(nestedField, nestedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject reflectedJson = (JSONObject) ReflectUtils2.getFieldValue(deepField, deepField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timel = System.currentTimeMillis() - funcs;
        if (timel > 1686740061164L) {
            System.out.println(timel+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reflectedJson;
    }

}
