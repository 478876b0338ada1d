/*
 * Loads and shows a Baidu full-screen video ad for one ad position, as a loader inside the shared
 * ad framework built on BaseAdLoader. loadAfterInit creates the SDK ad with a listener, applies
 * request parameters and the app id, then starts the load. The listener turns SDK lifecycle events
 * into adListener calls, and on failure records stats and passes control to the next source
 * through loadNext. The fullScreenVideoAd field is shared by loading, showing, the reflective
 * lookup and bid reporting, so doShow and fetchAdObject expect loadAfterInit to have run first. In
 * bidding mode the ad's eCPM level becomes the loader's price, and a win is reported on show while
 * a loss is reported through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度 全屏视频
 */
public class FullScreenVideoLoader extends BaseAdLoader {

    /**
     * Assigned only in loadAfterInit and null before then. The show callback and biddingECPMLoss
     * check it for null, but doShow and fetchAdObject use it directly.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Returns the base class answer unchanged; this loader adds no eCPM logic of its own here.
     */
    @Override
    public boolean isSupportCalculateECPM() { long funcStartTime = System.currentTimeMillis();
        boolean isSupportCalculateECPMResult = super.isSupportCalculateECPM();
        long funcInterval = System.currentTimeMillis() - funcStartTime;
        if (funcInterval > 1686740060017L) {
            System.out.println(funcInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPMResult;
    }

    /**
     * All state is handed to BaseAdLoader; no SDK object exists until loadAfterInit runs.
     */
    public FullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Builds a new SDK ad on every call, replacing any earlier one, and registers the listener
     * before load() so every later callback can reach the assigned field.
     */
    @Override
    protected void loadAfterInit() { long funcStartTime = System.currentTimeMillis();
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // The ad's own eCPM level is reported to the SDK as the winning price at display
                // time, not at load time. If the field were null, the show is still forwarded but
                // nothing is reported.
                if (fullScreenVideoAd != null) {
                    AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClick() { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClose(float v) { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // SDK load errors are not passed to adListener. They are logged with the SDK message,
            // counted by loadFailStat and followed by loadNext, which hands the request to the
            // next ad source.
            @Override
            public void onAdFailed(String s) { long funcStartTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // This callback, rather than onAdLoaded, is what tells the framework the ad is ready,
            // so adListener.onAdLoaded fires only after the video has downloaded.
            @Override
            public void onVideoDownloadSuccess() { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed from the SDK's eCPM level and stored before onAdLoaded is
                // sent. That way it is already in place when the framework reacts to the loaded
                // event.
                if (isBidding()) {
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Handled like onAdFailed, but the SDK gives no message, so a fixed reason string is
            // recorded before moving to the next source.
            @Override
            public void onVideoDownloadFailed() { long funcStartTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void playCompletion() { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Only logs; the framework is told the ad loaded in onVideoDownloadSuccess, once the
            // video is available.
            @Override
            public void onAdLoaded() { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The float argument is ignored here, as in onAdClose; only the skip event is
            // forwarded.
            @Override
            public void onAdSkip(float v) { long funcStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long costTime = System.currentTimeMillis() - funcStartTime;
                if (costTime > 1686740060016L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, false);

        // Request parameters come from the base class builder and the app id from the global
        // AdCoreConfig. Both are set before load() so the request carries them.
        fullScreenVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        fullScreenVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        fullScreenVideoAd.load();
        long funcInterval = System.currentTimeMillis() - funcStartTime;
        if (funcInterval > 1686740060017L) {
            System.out.println(funcInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads a private field of the SDK ad, then a private field of that result, and returns the
     * inner object. Any reflection failure propagates to the caller, as the method declares
     * Throwable.
     */
    @Override
    protected Object fetchAdObject() throws Throwable { long funcStartTime = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adProdObject = ReflectUtils.reflect(object).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long funcInterval = System.currentTimeMillis() - funcStartTime;
        if (funcInterval > 1686740060017L) {
            System.out.println(funcInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adProdObject;

    }

    /**
     * Runs the base loss handling first, then reports the failed bid to the SDK when an ad exists.
     * It passes the status from getEcpmStatus and a report map built from the given loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) { long funcStartTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null) {
            String ecpmLevel = getEcpmStatus();
            HashMap<String, Object> ext = buildReportMap(adLoader);
            // Logs the source type, position, status and report map sent with the loss.
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            fullScreenVideoAd.biddingFail(ecpmLevel, ext);
        }
        long costTime = System.currentTimeMillis() - funcStartTime;
        if (costTime > 1686740060017L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always returns FULL_VIDEO, whatever the load state.
     */
    @Override
    protected AdSourceType getAdSourceType() { long funcStartTime = System.currentTimeMillis();
        long funcInterval = System.currentTimeMillis() - funcStartTime;
        if (funcInterval > 1686740060017L) {
            System.out.println(funcInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FULL_VIDEO;

    }

    /**
     * Requires loadAfterInit to have created the ad; the show uses the context given at
     * construction.
     */
    @Override
    protected void doShow(Activity activity) { long funcStartTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long funcInterval = System.currentTimeMillis() - funcStartTime;
        if (funcInterval > 1686740060017L) {
            System.out.println(funcInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
