/*
 * Loads a Baidu native feed ad for one ad position and wraps the first returned response as this
 * loader's native ad data. The constructor binds a BaiduNativeManager to positionId, and
 * loadAfterInit builds the request and starts an asynchronous feed load. The load callback either
 * stores the response in nativeResponse, builds nativeAdData and notifies the listener, or records
 * the failure and calls loadNext. nativeResponse is shared state written by that callback and read
 * by fetchAdObject, biddingECPMLoss and the show listener, so those depend on a successful load
 * having set it first. In bidding mode the response's ECPM level sets this source's price, a show
 * reports bidding success and biddingECPMLoss reports a loss to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/*
 * 百度信息流广告
 */
public class BaiduFeedAdWorker2 extends BaseAdLoader{

    /**
     * Created once in the constructor and reused for every load this worker makes.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * First response of the latest successful load; stays null until onNativeLoad gets a non-empty
     * list.
     */
    private NativeResponse nativeResponse;

    /**
     * The answer is passed through unchanged from the base class.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long jobStartTime = System.currentTimeMillis();
        boolean sorted = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - jobStartTime;
        if (cost > 1686740060023L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sorted;
    }


    /**
     * positionId is read after super(...), so it must already be set by the base constructor
     * before the manager is bound to it.
     */
    public BaiduFeedAdWorker2(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adzType) {
        super(context, config, positionConfigItem, adListener, params,adzType);

        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long jobStartTime = System.currentTimeMillis();
        // Base-class request settings; only a width is added here.
        RequestParameters.Builder requestParameters = buildBaiduRequestParams();
        // Width stays 0 when there are no params, no banner container, or the container has not
        // been laid out yet, since getWidth returns 0 before layout; then no width is sent.
        int width = 0;
        if (params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                width = viewGroup.getWidth();
            }
        }
        if (width > 0) {
            requestParameters.setWidth(width);
        }
        // The app SID is reapplied from global config before each load, so a changed value takes
        // effect on the next request.
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // Results arrive later through this listener; loadAfterInit returns right after issuing
        // the request.
        baiduNativeManager.loadFeedAd(requestParameters.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long jobStartTime = System.currentTimeMillis();

                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null list is handled like a failure: the stat is recorded, the next
                // source is tried and onAdLoaded is not called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long cost = System.currentTimeMillis() - jobStartTime;
                    if (cost > 1686740060022L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;

                }
                // Only the first response is used; any further responses in the list are dropped.
                nativeResponse = list.get(0);
                // In bidding mode the price comes from parsing the response's ECPM level string.
                if(isBidding()){
                    double cpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(cpm);
                }
                // Style type 37 takes the video path, whose wrapper also receives the context, and
                // its video material is preloaded; every other style uses the plain wrapper.
                if (nativeResponse.getStyleType() ==  37 ){
                    //视频
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else{
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }

                // nativeAdData is assigned before onAdLoaded so the listener can use it at once.
                if (BaiduFeedAdWorker2.this.adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - jobStartTime;
                if (cost > 1686740060022L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On failure the message becomes errorCode, a separator and the SDK text, so both the
            // log and the fail stat carry the code.
            @Override
            public void onNativeFail(int errorCode, String message) {
                long jobStartTime = System.currentTimeMillis();

                //广告加载失败
                message = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long cost = System.currentTimeMillis() - jobStartTime;
                if (cost > 1686740060022L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No fill is handled exactly like a load failure and also ends in loadNext.
            @Override
            public void onNoAd(int errorCode, String message) {
                long jobStartTime = System.currentTimeMillis();

                //广告无填充
                message = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long cost = System.currentTimeMillis() - jobStartTime;
                if (cost > 1686740060022L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video cache results are only logged; onAdLoaded has already fired, so they do not
            // change the load outcome.
            @Override
            public void onVideoDownloadSuccess() {
                long jobStartTime = System.currentTimeMillis();

                //视频缓存成功
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - jobStartTime;
                if (cost > 1686740060022L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long jobStartTime = System.currentTimeMillis();

                //视频缓存失败
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - jobStartTime;
                if (cost > 1686740060022L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged.
            @Override
            public void onLpClosed() {
                long jobStartTime = System.currentTimeMillis();

                //落地页关闭
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - jobStartTime;
                if (cost > 1686740060022L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - jobStartTime;
        if (cost > 1686740060023L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a named field of the stored response by reflection; any reflection error propagates to
     * the caller through throws Throwable.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long jobStartTime = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - jobStartTime;
        if (cost > 1686740060023L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long jobStartTime = System.currentTimeMillis();

        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            // The loss report combines this loader's ECPM status with the map built from the
            // winning loader, and the same values are logged before biddingFail.
            String ecpm = getEcpmStatus();
            HashMap eventExt = buildReportMap(winLoader);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventExt.toString());
            nativeResponse.biddingFail(ecpm, eventExt);
        }
        long cost = System.currentTimeMillis() - jobStartTime;
        if (cost > 1686740060023L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long jobStartTime = System.currentTimeMillis();

        // The listener is replaced only when ad data exists, but renderNativeView runs either way.
        if(nativeAdData != null) {
            // super.onAdShowed keeps the wrapped listener's show handling before the bidding
            // report is added.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long jobStartTime = System.currentTimeMillis();

                    super.onAdShowed();
                    // Bidding success is reported at show time, using the response's own ECPM
                    // level as the price, so a won bid that is never shown sends no success from
                    // here.
                    if(isBidding() && nativeResponse != null){
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - jobStartTime;
                    if (cost > 1686740060023L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long cost = System.currentTimeMillis() - jobStartTime;
        if (cost > 1686740060023L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long jobStartTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - jobStartTime;
        if (cost > 1686740060023L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

}
