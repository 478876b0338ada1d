/*
 * Loads a native feed ad through the Baidu SDK and fits it into the shared loader flow of
 * BaseAdLoader. The constructor builds a BaiduNativeManager for positionId. loadAfterInit then
 * requests ads, and its callbacks do one of two things: store the first NativeResponse, wrap it as
 * nativeAdData and notify adListener, or record a failure and hand over with loadNext. When
 * bidding, the response's ECPM level sets this source's price, biddingECPMLoss reports a lost
 * auction back to the SDK, and doShow reports a win once the ad is shown. nativeResponse is the
 * state these steps share, so loss reporting, showing and fetchAdObject depend on an earlier
 * successful load.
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

public class BaiduFeedAd2 extends BaseAdLoader{
    /**
     * Created once per loader in the constructor and reused by loadAfterInit, so every request
     * from this loader targets the same positionId.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. biddingECPMLoss and the show
     * listener check it before reporting to the SDK, and fetchAdObject reads from it without a
     * check.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the base class answer unchanged, so ECPM support for this source follows
     * BaseAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean returnbooleanisSupportCalculateECPM =  super.isSupportCalculateECPM();
        long currentTimeMillisEnd = System.currentTimeMillis();
        if (currentTimeMillisEnd-currentTimeMillis>1686740060016L) {
            System.out.println(currentTimeMillisEnd-currentTimeMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnbooleanisSupportCalculateECPM;
    }

    /**
     * positionId is an inherited field filled by the super constructor, which runs first, so it is
     * already set when the manager is built below.
     */
    public BaiduFeedAd2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams requestParam, String adSourceId) {
        super(context, source, positionConfigItem, loadListener, requestParam, adSourceId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Marks this loader as a feed source for the shared ad framework.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillisEnd = System.currentTimeMillis();
        if (currentTimeMillisEnd-currentTimeMillis>1686740060016L) {
            System.out.println(currentTimeMillisEnd-currentTimeMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

    /**
     * Request parameters come from the base builder, and the app sid is read from the global
     * AdCoreConfig just before each load. The call returns at once and the outcome arrives later
     * through exactly one of the listener paths below.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeADDataList) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty result counts as a failure. It is recorded and the chain moves
                // to the next source, so nativeResponse keeps its earlier value.
                if (nativeADDataList == null || nativeADDataList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    if (cost > 1686740060015L) {
                        System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept and any further entries in the list are ignored.
                nativeResponse = nativeADDataList.get(0);
                // In bidding mode the SDK's ECPM level string is parsed into a number and stored
                // as this source's price, so it can be compared with other sources.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper is built before onAdLoaded fires, so a listener that reacts to the
                // load already finds nativeAdData in place.
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1686740060015L) {
                    System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // An SDK error is handled the same way as onNoAd: the reason code and message are
            // joined into one string, logged, recorded as a load failure, and the next source is
            // tried.
            @Override
            public void onNativeFail(int reasonCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String err = "" + reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AdLogger.logError(AD_LOG_TAG, errorMsg + err);
                loadFailStat(err);
                loadNext();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1686740060015L) {
                    System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill answer is treated as a load failure and passes control to loadNext, just
            // as onNativeFail does.
            @Override
            public void onNoAd(int reasonCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String err = "" + reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AdLogger.logError(AD_LOG_TAG, errorMsg + err);
                loadFailStat(err);
                loadNext();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1686740060015L) {
                    System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged and change neither the load outcome nor the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1686740060015L) {
                    System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1686740060015L) {
                    System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is reported to the app as the ad being closed.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1686740060015L) {
                    System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1686740060016L) {
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base loss handling runs first. The SDK is told about the loss only if a response was
     * actually loaded, with the ECPM status and a report map built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String ecpmLevel = getEcpmStatus();
            HashMap reportMap = buildReportMap(winner);

            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType();
            logStr += StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString();
            AdLogger.logDebug(AD_LOG_TAG, logStr);
            nativeResponse.biddingFail(ecpmLevel, reportMap);
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1686740060016L) {
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any reflection failure, such as a missing field, is thrown to the caller as a Throwable
     * instead of being caught here.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's inner ad object from the response by reflection
        ReflectUtils field = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object returnObjectfetchAdObject =  field.get();
        long currentTimeMillisEnd = System.currentTimeMillis();
        if (currentTimeMillisEnd-currentTimeMillis>1686740060016L) {
            System.out.println(currentTimeMillisEnd-currentTimeMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObjectfetchAdObject;
    }

    /**
     * When nativeAdData exists, its listener is replaced by a CompositeAdListener that wraps
     * adListener, so normal callbacks still reach the app. adStyle is set and renderNativeView is
     * called even when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener hears about the impression before the bidding win is
                    // reported.
                    super.onAdShowed();
                    // BaiduFeedAd2.this is needed because this code runs inside the anonymous
                    // listener. The win is reported only in bidding mode, using the same ECPM
                    // level that set the price at load time.
                    if (BaiduFeedAd2.this.isBidding() && nativeResponse != null) {
                        String logStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel();
                        AdLogger.logDebug(AD_LOG_TAG, logStr);
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    if (cost > 1686740060016L) {
                        System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1686740060016L) {
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
