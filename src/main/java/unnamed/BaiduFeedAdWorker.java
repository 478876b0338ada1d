/*
 * Loads one Baidu feed ad for a position within the base loader's lifecycle. loadAfterInit
 * requests a feed sized to the app screen width at a 16:9 ratio, keeps the first returned
 * response, wraps it as the native ad data and notifies the listener. Every failure path records a
 * failure stat and calls loadNext so that the next source can try. In bidding mode, the response's
 * ECPM level becomes the source price; a loss is reported back through biddingECPMLoss, and a win
 * is reported when the shown ad fires onAdShowed. The nativeResponse field is set by the load
 * callback and is read later by loss reporting, showing and fetchAdObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Feed loader that keeps one Baidu native manager for its whole lifetime and holds at most one
 * loaded response at a time.
 */
public class BaiduFeedAdWorker extends BaseAdLoader {
    /**
     * Created once in the constructor for this loader's positionId and reused by every load.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * The first ad from the most recent successful load; it stays null until onNativeLoad receives
     * a non-empty list.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        final boolean result = super.isSupportCalculateECPM();
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAdWorker(final Context context, AdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, baseAdSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, sceneAdId);
        // positionId is read after the super constructor has run, so the manager is bound to
        // whatever position id the base class has set.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Height is width divided by 16/9, with the int cast truncating the result; for example, a
        // width of 1080 gives 607.5, which becomes 607.
        int width = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildBaiduRequestParams()
                .setWidth(width).setHeight((int) (width / 1.7777778F))
                .build();
        // The app sid from global config is applied on each load, before the request starts.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: it is recorded and the
                // chain moves on instead of reporting a load.
                if (list == null || list.size() == 0) {
                    String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errorInfo);
                    loadNext();
                    long end = System.currentTimeMillis();
                    long consuming = end - start;
                    if (consuming > 1686740060020L){
                        System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further ads in the list are ignored.
                nativeResponse = list.get(0);

                // In bidding mode, the SDK's ECPM level string is parsed and stored as this
                // source's current price, so that it is set before onAdLoaded fires.
                if (isBidding()){
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The ad data is assigned before onAdLoaded, so code that reacts to the callback
                // finds it already set.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                // adListener may be absent, in which case the load succeeds silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long consuming = end - start;
                if (consuming > 1686740060020L){
                    System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String errorInfo) {
                long start = System.currentTimeMillis();
                // The error code is prefixed to the SDK's message, so that the log and the failure
                // stat both carry it.
                errorInfo = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long end = System.currentTimeMillis();
                long consuming = end - start;
                if (consuming > 1686740060020L){
                    System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                long start = System.currentTimeMillis();
                String errorInfo = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long end = System.currentTimeMillis();
                long consuming = end - start;
                if (consuming > 1686740060020L){
                    System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long consuming = end - start;
                if (consuming > 1686740060020L){
                    System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long end = System.currentTimeMillis();
                long consuming = end - start;
                if (consuming > 1686740060020L){
                    System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long consuming = end - start;
                if (consuming > 1686740060020L){
                    System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞价失败
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long start = System.currentTimeMillis();
        // The base class handles the loss first; the SDK report below is sent only when an ad was
        // actually loaded.
        super.biddingECPMLoss(loser);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // Loss details are built from the loader passed in and are sent to the SDK together
            // with the ECPM status string.
            HashMap lossList = buildReportMap(loser);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossList.toString());
            nativeResponse.biddingFail(ecpmStatus, lossList);
        }
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a field of the SDK response through reflection; a missing field or a null response
        // surfaces as the Throwable this method declares.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // A missing params object or banner container is treated as a load failure: it is logged,
        // recorded, handed to loadNext, and nothing is rendered.
        if (params == null || params.getBannerContainer() == null) {
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.logError(AD_LOG_TAG, errorInfo);
            loadFailStat(errorInfo);
            loadNext();
            long end = System.currentTimeMillis();
            long consuming = end - start;
            if (consuming > 1686740060021L){
                System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (null != nativeAdData) {
            // Wraps the existing adListener so that every callback still reaches it, and overrides
            // only onAdShowed to add the bidding win report.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    // Forwarding to the wrapped listener comes first, so the normal show handling
                    // happens before the SDK is told of the win.
                    super.onAdShowed();
                    if (isBidding() && nativeResponse != null) {
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the same ECPM level that was parsed into the
                        // price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long end = System.currentTimeMillis();
                    long consuming = end - start;
                    if (consuming > 1686740060021L){
                        System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs whether or not the listener was wrapped above, that is, even when no ad
        // data is present.
        renderNativeView();
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long consuming = end - start;
        if (consuming > 1686740060021L){
            System.out.println(consuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

}
