/*
 * Loads one template-rendered feed ad through BaiduNativeManager and shows it in the banner
 * container held by the worker params. loadAfterInit sends the request, and onNativeLoad keeps
 * only the first response. It then records the bid price when bidding, attaches an interaction
 * listener and calls render. Only a successful render reports onAdLoaded; a failed load or failed
 * render records a failure stat and calls loadNext to pass control onward. The expressResponse
 * field is the shared state: doShow, fetchAdObject, biddingECPMLoss and the exposure callback all
 * act on whatever response the last successful load stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 * Relies on BaseAdLoader for positionId, params, adListener and the helpers loadFailStat,
 * loadNext, parseEcpm, buildReportMap and notifyShowFailed that drive the load chain and
 * reporting.
 */
public class BaiduExpressAdWorker extends BaseAdLoader {
    /**
     * Compared against the response's style type in doShow; a response with this style gets a view
     * three quarters of the screen wide instead of full width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * Stays null until onNativeLoad receives a non-empty list; a later successful load overwrites
     * it with the new first element.
     */
    private ExpressResponse expressResponse;
    /**
     * Built once per worker, so every load from this worker goes to the same position id.
     */
    private final BaiduNativeManager baiduNativeManager;

    @Override
    public boolean isSupportCalculateECPM(){
        long startParse = System.currentTimeMillis();
        // The result comes wholly from the base class; this override adds no condition of its own.
        boolean _result = super.isSupportCalculateECPM();
        long endParse = System.currentTimeMillis();
        if(endParse - startParse > 1686740060020L ){
            System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public BaiduExpressAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams params, String subPositionId) {
        super(ctx, sourceConfig, positionConfigItem, adListener, params, subPositionId);
        // positionId is inherited and filled by the super constructor, which is why the manager
        // can only be created after super(...) returns.
        baiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startParse = System.currentTimeMillis();
        // Request parameters come from the base class builder, so targeting is shared with the
        // other loaders that use it.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The app sid is read from the global AdCoreConfig singleton on every load and set before
        // loadExpressAd, so the request carries the currently configured value.
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // loadExpressAd returns at once; every outcome arrives later through the callbacks below.
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startParse = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both handled as a failed load in the else
                // branch, in the same way as onNoAd.
                if (list != null && list.size() !=0){
                    // Only the first response is used; any further responses in the list are
                    // dropped.
                    expressResponse = list.get(0);
                    // In bidding mode the price is parsed from the response's eCPM level string
                    // and stored before render starts, so it is already set when onAdLoaded fires.
                    if(isBidding()){
                        double ecpm = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The listener is attached before render() is called, so the render callbacks
                    // have a receiver when they arrive.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long startParse = System.currentTimeMillis();
                            AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null; clicks are then only logged.
                            if(adListener != null)
                                adListener.onAdClicked();

                            long endParse = System.currentTimeMillis();
                            if(endParse - startParse > 1686740060019L ){
                                System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            long startParse = System.currentTimeMillis();
                            AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The show is reported on exposure, not when doShow attaches the view.
                            if(adListener != null)
                                adListener.onAdShowed();
                            // The bidding win is sent at exposure time, using the response
                            // currently held in the field.
                            if (null != expressResponse)
                            {
                                AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()
                                        +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+expressResponse.getECPMLevel());
                                // report the winning bid with the response's own eCPM level
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            long endParse = System.currentTimeMillis();
                            if(endParse - startParse > 1686740060019L ){
                                System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String s, int i) {
                            long startParse = System.currentTimeMillis();
                            // The message is the numeric code, a separator and the text, the same
                            // layout that onNativeFail and onNoAd build.
                            String errorMsg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                            AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                            // A failed render counts as a failed load: the stat is recorded and
                            // loadNext moves on, and adListener never receives onAdLoaded for this
                            // response.
                            loadFailStat(errorMsg);
                            loadNext();
                            long endParse = System.currentTimeMillis();
                            if(endParse - startParse > 1686740060019L ){
                                System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float v, float v1) {
                            long startParse = System.currentTimeMillis();
                            AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+v+StringDecoder.decode(new byte[]{}, new byte[]{})+v1);
                            // The rendered width and height (v, v1) are only logged; onAdLoaded is
                            // the only signal sent, and it comes after rendering so the view is
                            // ready for doShow.
                            if(adListener != null)
                                adListener.onAdLoaded();
                            long endParse = System.currentTimeMillis();
                            if(endParse - startParse > 1686740060019L ){
                                System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long startParse = System.currentTimeMillis();
                            AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endParse = System.currentTimeMillis();
                            if(endParse - startParse > 1686740060019L ){
                                System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Rendering finishes asynchronously in onAdRenderSuccess or onAdRenderFail.
                    expressResponse.render();
                    long endParse = System.currentTimeMillis();
                    if(endParse - startParse > 1686740060019L ){
                        System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // This is the empty-result path; it records a failure and hands over to the
                    // next source in the same way as the error callbacks.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endParse = System.currentTimeMillis();
                    if(endParse - startParse > 1686740060019L ){
                        System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startParse = System.currentTimeMillis();
                String errorMsg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endParse = System.currentTimeMillis();
                if(endParse - startParse > 1686740060019L ){
                    System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startParse = System.currentTimeMillis();
                String errorMsg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endParse = System.currentTimeMillis();
                if(endParse - startParse > 1686740060019L ){
                    System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startParse = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endParse = System.currentTimeMillis();
                if(endParse - startParse > 1686740060019L ){
                    System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startParse = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endParse = System.currentTimeMillis();
                if(endParse - startParse > 1686740060019L ){
                    System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startParse = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endParse = System.currentTimeMillis();
                if(endParse - startParse > 1686740060019L ){
                    System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endParse = System.currentTimeMillis();
        if(endParse - startParse > 1686740060020L ){
            System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startParse = System.currentTimeMillis();
        // reads an internal field of the loaded response through reflection
        Object _result = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endParse = System.currentTimeMillis();
        if(endParse - startParse > 1686740060020L ){
            System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startParse = System.currentTimeMillis();
        long endParse = System.currentTimeMillis();
        if(endParse - startParse > 1686740060020L ){
            System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startParse = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (null != expressResponse) {
            String ecpmStatus = getEcpmStatus();
            HashMap rspMap = buildReportMap(winner);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmStatus
                    +StringDecoder.decode(new byte[]{}, new byte[]{})+rspMap.toString());
            expressResponse.biddingFail(ecpmStatus,rspMap);
        }
        long endParse = System.currentTimeMillis();
        if(endParse - startParse > 1686740060020L ){
            System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startParse = System.currentTimeMillis();
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    // The width is an integer pixel count, multiplied before dividing: a 1082 px
                    // screen gives 1082*3/4 = 3246/4 = 811, whereas dividing first would give
                    // 270*3 = 810.
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3/4,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // Every other style fills the container's width, and the height always wraps
                    // the view's content.
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The showing activity is bound to the response before the view is added to the
                // container.
                expressResponse.bindInteractionActivity(activity);
                // The container gets the view with the layout chosen above.
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endParse = System.currentTimeMillis();
        if(endParse - startParse > 1686740060020L ){
            System.out.println(endParse - startParse+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
