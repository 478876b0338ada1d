/*
 * Loads one Tencent GDT unified banner for a bidding ad source, passes the SDK's callbacks on to
 * the shared ad listener, and adds the loaded view to the banner container from the worker params
 * when shown. loadAd must run first: it creates bannerView, which doShow, reportWin, reportLoss,
 * destroy and getBidInfo all read. The receive callback copies the eCPM and request id into the
 * parent loader. Without an activity, the worker skips loading and hands control to the next
 * source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends GdtBiddingAdLoader {

    /**
     * Created by loadAd and null until then, so every later method except getBidInfo checks it
     * before use.
     */
    private UnifiedBannerView bannerView;
    
    /**
     * Set after the first no-fill so that repeated onNoAD callbacks neither advance the waterfall
     * nor report the failure more than once.
     */
    private boolean failed;

    public BannerAdWorker(Context mContext, AdSource mAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adInteractionListener, AdWorkerParams params,String sceneAdId) {
        super(mContext, mAdSource, positionConfigItem,adInteractionListener,params,sceneAdId);
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        // The GDT banner needs an Activity. Without one, the worker logs, moves on via loadNext
        // and records the failure, and it shows a toast only in debug mode.
        if (activity == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.logInfo(AD_LOG_TAG,errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " +errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!failed) {
                    // Sends a tracking request with an empty value, a zero price and the literal 3
                    // before moving to the next source.
                    sendTrackingRequest("",0,3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    failed = true;
                }
            }

            @Override
            public void onADReceive() {
                // Price and request id are stored before onAdLoaded, so listeners that react to
                // the load already see them.
                applyEcpmPrice(bannerView.getECPM(),bannerView.getECPMLevel());
                applyRequestIdFromMap(bannerView.getExtraInfo());
                if (adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onADExposure() {
                //监听广告曝光
                if (adListener != null)
                    adListener.onAdShowed();
            }

            @Override
            public void onADClosed() {
                if (adListener != null)
                    adListener.onAdClosed();
            }

            @Override
            public void onADClicked() {
                if (adListener != null)
                    adListener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        // An empty or null bid token uses the plain constructor. Otherwise the token is passed to
        // the SDK along with a null extra argument.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerADListener);
        } else {
           bannerView = new UnifiedBannerView(activity, positionId,
                    bannerADListener, null, bidToken);
        }
        // Zero turns off the SDK's automatic banner rotation, so the loaded ad stays fixed.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }


    @Override
    protected void doShow(Activity activity) {
        // The parent check keeps a second show from adding the same view again, which Android
        // rejects with an exception for a view that already has a parent.
        if (bannerView!=null&&params!=null&&params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            // Passing destroy as the callback ties the release of the banner to the controller
            // bound to this container.
            AdViewController.bind(params.getBannerContainer(), bannerView, this::destroy);
        }
    }


    @Override
    protected void reportWin() {
        if (bannerView != null) {
            // winningPrice is a parent field set outside this class before the win is reported.
            bannerView.sendWinNotification(winningPrice);
        }
    }

    @Override
    protected void reportLoss(String winnerSource, int winnerPrice) {
        if (bannerView != null) {
            AdLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) +  winnerSource +  StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice );
            // The loss is reported with reason code 1 and the winner's price and source.
            bannerView.sendLossNotification(winnerPrice,1, winnerSource);
        }
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the SDK view is released if one was created.
        super.destroy();
        AdLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the JSON that getBidInfo reaches, and any reflection failure propagates to the
        // caller.
        return getBidInfo();
    }

    // Walks the SDK's internal object graph by reflection to reach the bid info JSON
    protected JSONObject getBidInfo() throws Throwable {
        // Each step reads one named field from the previous object, looking it up on its runtime
        // class or a superclass. A null at any step, including a null bannerView, throws, and the
        // chain depends on the SDK's internal class layout.
        Object adViewElement = ReflectUtils2.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mPlacementElement = ReflectUtils2.getFieldValue(adViewElement, adViewElement.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object oElement = ReflectUtils2.getFieldValue(mPlacementElement, mPlacementElement.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mBidInfoElement = ReflectUtils2.getFieldValue(oElement, oElement.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdModelsElement = ReflectUtils2.getFieldValue(mBidInfoElement, mBidInfoElement.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mainAppElement = ReflectUtils2.getFieldValue(mAdModelsElement, mAdModelsElement.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mGDTADElement = ReflectUtils2.getFieldValue(mainAppElement, mainAppElement.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object baseElement = ReflectUtils2.getFieldValue(mGDTADElement, mGDTADElement.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object aElement = ReflectUtils2.getFieldValue(baseElement, baseElement.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(aElement, aElement.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
