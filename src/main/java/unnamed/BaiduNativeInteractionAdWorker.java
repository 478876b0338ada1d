/*
 * Loads one Baidu feed ad for an ad position and shows it as an interaction ad through the base
 * loader's native rendering. loadAfterInit asks the BaiduNativeManager built in the constructor
 * for feed ads. The first response is kept in nativeResponse, wrapped as nativeAdData and
 * announced with onAdLoaded. An empty list, a failure or no fill records the failure and hands
 * over to the next source with loadNext. In bidding, the response's eCPM level sets this source's
 * price on load and is reported to Baidu as a win when the ad shows; a lost auction is reported
 * through biddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * positionId, context, adListener, nativeAdData and the bidding helpers used here are not declared
 * in this class and come from its base classes.
 */
public class BaiduNativeInteractionAdWorker extends BaseAdLoader {

    /**
     * One manager per worker, bound to the position id; loadAfterInit reuses it for the request.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until a load returns ads, then the first ad of that load; doShow, biddingECPMLoss and
     * fetchAdObject all read it, so each sees the latest successful load.
     */
    private NativeResponse nativeResponse;


    public BaiduNativeInteractionAdWorker(Context context, AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigBean,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sdkKey) {
        super(context, adSource, positionConfigBean, adListener, adWorkerParams, sdkKey);
        // positionId is read after super(...) has run, so the manager gets the id the base
        // constructor set.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Keeps the base class's answer; this worker adds nothing to whether eCPM can be calculated.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1686740060018L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The parameters come from the base class's Baidu builder, the same one the reward video
        // loader uses.
        RequestParameters requestParameters = buildBaiduRequestParams()
                .build();
        // 百度联盟的 appSid 取自广告核心配置
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // 百度信息流
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long fixStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null or empty list counts as a failed load. The failure is recorded and the
                // next source is tried, and the return leaves nativeResponse and nativeAdData
                // untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    loadNext();
                    long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                    if (fixSpendTime > 1686740060017L) {
                        System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // Only a bidding source takes its price from the SDK: parseEcpm turns the level
                // string into a number, and setCurADSourceEcpmPrice stores it before listeners
                // hear of the load.
                if (isBidding()) {
                    double nativeECPM = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(nativeECPM);
                }

                // nativeAdData is set before onAdLoaded, so a listener that shows the ad at once
                // finds the data doShow needs.
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                if (fixSpendTime > 1686740060017L) {
                    System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

            }

            // A request failure and a no-fill below are handled alike. The code and message are
            // joined into one message, logged, recorded with loadFailStat and followed by
            // loadNext, so the position falls through to its next source.
            @Override
            public void onNativeFail(int i, String s) {
                long fixStartTime = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                if (fixSpendTime > 1686740060017L) {
                    System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long fixStartTime = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + s;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                if (fixSpendTime > 1686740060017L) {
                    System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Video download success and failure are only logged; the load was already reported in
            // onNativeLoad, so they change neither the load state nor the fallback.
            @Override
            public void onVideoDownloadSuccess() {
                long fixStartTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                if (fixSpendTime > 1686740060017L) {
                    System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long fixStartTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                if (fixSpendTime > 1686740060017L) {
                    System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long fixStartTime = System.currentTimeMillis();

                long fixSpendTime1 = System.currentTimeMillis() - fixStartTime;
                if (fixSpendTime1 > 1686740060017L) {
                    System.out.println(fixSpendTime1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1686740060018L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns a field of the kept response read by reflection, its name decoded at run time; the
     * declared Throwable lets a reflection failure pass to the caller.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object fetchAdObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1686740060018L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return fetchAdObject;
    }

    /**
     * The base handling runs first; Baidu is then told of the loss with the value from
     * getEcpmStatus and the extras that buildReportMap builds from the given loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        // Without a response nothing was loaded, so there is nothing to report to the SDK.
        if (nativeResponse != null) {
            final String winEcpm = getEcpmStatus();
            HashMap<String, Object> extras = buildReportMap(loser);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + extras.toString());
            nativeResponse.biddingFail(winEcpm, extras);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1686740060018L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The listener is swapped in before rendering, so the rendered ad's show callback goes through
     * the wrapper below.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(
                    new CompositeAdListener(adListener, null) {
                        @Override
                        public void onAdShowed() {
                            long fixStartTime = System.currentTimeMillis();
                            super.onAdShowed();
                            // The win is reported on show, not on load, and only for bidding
                            // sources; the price sent is the SDK's own eCPM level for this
                            // response.
                            if (BaiduNativeInteractionAdWorker.this.isBidding() && nativeResponse != null) {
                                AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + BaiduNativeInteractionAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}) + nativeResponse.getECPMLevel());
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                            long fixSpendTime = System.currentTimeMillis() - fixStartTime;
                            if (fixSpendTime > 1686740060018L) {
                                System.out.println(fixSpendTime + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }

                    }
            );
        }
        // Rendering runs even when nativeAdData is null; the check above only guards the listener
        // swap.
        renderNativeInteraction(activity);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1686740060018L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Marks this worker as an interaction source for the core, although it loads through the feed
     * API.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1686740060018L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }
}
