/*
 * Loads one native ad through the SDK's NativeUnifiedAD and keeps the first ad it returns. That
 * same object is then used for bidding notices, display, app info and lifecycle calls. Each of
 * those later steps does nothing while unifiedAdData is null, so they only act after onADLoaded
 * has stored an ad. On success the listener prices the ad, wraps it as nativeAdData and notifies
 * adListener; on no ad or an empty list it moves on through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AppMiitInfoRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAdWorker extends GdtBiddingAdLoader {
    /**
     * Set only in onADLoaded, to element 0 of the returned list; it stays null after a failed
     * load, which turns the win, loss, app-info, resume and destroy calls into no-ops.
     */
    private NativeUnifiedADData unifiedAdData;

    /**
     * Returns reflectExtraInfo's JSON as is, and any reflective failure reaches the caller as a
     * Throwable; before a successful load, unifiedAdData.getClass() throws NullPointerException.
     */
    @Override
        protected Object getAdvertisersInformation() throws Throwable {
    long l = System.currentTimeMillis();
        JSONObject jsonObject = reflectExtraInfo();
    if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l +StringDecoder.decode
    (new byte[]{}, new byte[]{}));
    }
    return jsonObject;
    }


    /**
     * Passes every argument to GdtBiddingAdLoader unchanged; this class adds no state of its own
     * at construction.
     */
    public TencentNativeAdWorker(Context context, AdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener lifecycleAdListener, AdWorkerParams adWorkerParams, String sSPAdType) {
        super(context, baseAdSource, positionConfigItem, lifecycleAdListener, adWorkerParams,sSPAdType);
    }

    /**
     * Logs the source type, position, winning network and price, then tells the SDK this ad lost,
     * with bestEcpm as the price, the fixed value 1 and the winner's network id.
     */
    @Override
    protected void reportLoss(String adNetworkId, int bestEcpm) {
    long l = System.currentTimeMillis();
    if (unifiedAdData != null) {
    AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adNetworkId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm);
    unifiedAdData.sendLossNotification(bestEcpm, 1, adNetworkId);
    }
    if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
    long l = System.currentTimeMillis();
        // The SDK calls back into this listener once loadData has finished, either with a list of
        // ads or with an error.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onNoAD(AdError adError) {
                long currentTime = System.currentTimeMillis();
                sendTrackingRequest("",0,3);
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode
                (new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The next source is started before the failure is recorded; the stat text joins
                // the error code and message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                if (System.currentTimeMillis() - currentTime > 1686740061164L) {
                    System.out.println(System.currentTimeMillis() - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADDataList) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure and falls through to loadNext, leaving
                // loadSucceed unset; only the first ad of a longer list is used.
                if (nativeUnifiedADDataList != null && !nativeUnifiedADDataList.isEmpty()) {
                    unifiedAdData = nativeUnifiedADDataList.get(0);
                    // Price and price level come from the loaded ad so the bidding base can rank
                    // it; the request id is taken from the ad's extra-info map.
                    applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                    applyRequestIdFromMap(unifiedAdData.getExtraInfo());
                    // nativeAdData is built before onAdLoaded fires, so a listener that shows the
                    // ad at once finds it ready.
                    nativeAdData = new TencentNativeAd(unifiedAdData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (System.currentTimeMillis() - startTime > 1686740061165L) {
                        System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // This return keeps a successful load from also reaching loadNext below.
                    return;
                }
                loadNext();
                if (System.currentTimeMillis() - startTime > 1686740061165L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With a non-empty bidToken the SDK loads the ad tied to that bid; a null or empty token
        // gives a plain load for positionId.
        NativeUnifiedAD adManager = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(application, positionId, nativeADUnifiedListener)
        : new NativeUnifiedAD(application, positionId, nativeADUnifiedListener,bidToken);
        // Requests exactly one ad, which matches onADLoaded reading only index 0.
        adManager.loadData(1);
        if (System.currentTimeMillis() - l > 1686740061165L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports that loaded ads of this source may be cached.
     */
    @Override
    public boolean isSupportCache(){
    boolean supported;
    long l = System.currentTimeMillis();
        supported = true;

    if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return supported;
    }


    /**
     * Always true, since a real ECPM is taken from the loaded ad through applyEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTime = System.currentTimeMillis();

    if (System.currentTimeMillis() - currentTime > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return true;
    }

    /**
     * Sends the base class's winningPrice to the SDK; nothing is sent when no ad was loaded.
     */
    @Override
    protected void reportWin() {
    long l = System.currentTimeMillis();
    if (unifiedAdData != null) {
    unifiedAdData.sendWinNotification(winningPrice);
    }
    if (System.currentTimeMillis() - l > 1686740061165L) {
    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Wraps adListener in a CompositeAdListener whose onAdShowed only calls through, then renders;
     * renderNativeView still runs when nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
    long l = System.currentTimeMillis();
    if (nativeAdData != null) {
    nativeAdData.setListener(new CompositeAdListener(adListener,null){

    @Override
    public void onAdShowed() {
    long currentTime = System.currentTimeMillis();
    super.onAdShowed();
    if (System.currentTimeMillis() - currentTime > 1686740061165L) {
    System.out.println(System.currentTimeMillis() - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }
    });
    }
    renderNativeView();
    if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }


        /**
         * Only renders that implement AppMiitInfoRender get the app details filled in, and that
         * happens before the base class wraps them; all other renders go straight to super.
         */
        @Override
        protected INativeAdRender wrapperRender(INativeAdRender renderView) {
            long l = System.currentTimeMillis();
            if (renderView instanceof AppMiitInfoRender) {
                fillAppMiitInfo((AppMiitInfoRender) renderView);
            }
            INativeAdRender wrapped =  super.wrapperRender(renderView);
    if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return wrapped;
    }

	 /**
	  * Copies version name, author, privacy agreement and permissions link from the ad's app info
	  * into the render, and leaves the render untouched when there is no ad or no app info.
	  */
	 public void fillAppMiitInfo(AppMiitInfoRender adBaseRenderView) {
        long currentTime = System.currentTimeMillis();
            if (unifiedAdData != null && unifiedAdData.getAppMiitInfo() != null) {
            adBaseRenderView.setVersionName(unifiedAdData.getAppMiitInfo().getVersionName());
            adBaseRenderView.setAuthorName(unifiedAdData.getAppMiitInfo().getAuthorName());
            adBaseRenderView.setPrivacyAgreement(unifiedAdData.getAppMiitInfo().getPrivacyAgreement());
            adBaseRenderView.setPermissionsUrl(unifiedAdData.getAppMiitInfo().getPermissionsUrl());
            }
            if (System.currentTimeMillis() - currentTime > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }


	
        /**
         * The base class resumes first, then the SDK ad, if one was loaded.
         */
        @Override
        protected void onResume() {
            long l = System.currentTimeMillis();
            super.onResume();
            if (unifiedAdData != null) {
                unifiedAdData.resume();
            }
            if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }


    /**
     * The base class is torn down first, then the SDK ad is destroyed; the field itself keeps its
     * reference.
     */
    @Override
    protected void onDestroy() {
    long l = System.currentTimeMillis();
    super.onDestroy();
    if (unifiedAdData != null) {
    unifiedAdData.destroy();
        }

    if (System.currentTimeMillis() - l > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

	// Walks the SDK's private fields by reflection to reach the raw ad JSON.
	protected JSONObject reflectExtraInfo()throws Throwable {
        long currentTime = System.currentTimeMillis();
        // Three hops: a field of the ad object, a field of that inner object, then a JSON field
        // declared on the superclass of the second; a null at either hop throws
        // NullPointerException at getClass(), and a non-JSON value throws ClassCastException.
        Object innerData = ReflectUtils2.getFieldValue(unifiedAdData,unifiedAdData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtils2.getFieldValue(innerData,innerData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = (JSONObject) ReflectUtils2.getFieldValue(adInfo,adInfo.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (System.currentTimeMillis() - currentTime > 1686740061165L) {
        System.out.println(System.currentTimeMillis() - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
        }

}
