/*
 * Loads and shows one banner express ad through the bytedance open ad SDK as a step in a bidding
 * loader chain. loadAd builds a slot sized to the banner container, keeps the first ad returned,
 * attaches a download tracker and an interaction listener, then renders it. A successful render
 * reports loaded, while a load error, an empty result or a render failure calls loadNext so the
 * chain moves on. doShow later adds the rendered view to the container from params, and onDestroy
 * releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoBannerAdWorker extends CsjBiddingAdLoader {

    /**
     * Set by a successful load and cleared in onDestroy; extractAdJson reads it without a null
     * check, so it must only run after a load.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Passed as the accepted express view height; protected so subclasses can change it before the
     * slot is built.
     */
    protected int expressHeight = 0;
    /**
     * Kept as a field so doShow can attach the same callbacks again before the view is added.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public ToutiaoBannerAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem posConfig, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, sourceConfig, posConfig, adListener, params, requestId);
    }

    @Override
    protected String getBidToken(){
        // Built from the same slot as loadAd, so the token and the later load describe the same
        // size and position.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 1);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot5();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are joined into one string for the failure stat
                // before the chain advances.
                loadFailStat(i+StringDecoder.decrypt(new byte[]{}, new byte[]{})+s);
                // go next
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure but records no failure stat.
                if (ads == null || ads.size() == 0){
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching the slot's ad count of one.
                expressAd = ads.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(ToutiaoBannerAdWorker.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Both inherited flags are reset on every show the SDK reports.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // No loaded event is sent here, so the listener only ever hears loaded
                        // after a render that worked.
                        loadNext();
                        Logger.logError(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // 触发渲染
                expressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot5() {
        // falls back to 320 when the banner container width is unknown
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null){
            ViewGroup container = params.getBannerContainer();
            // For example, a 1080 px container with 30 px padding on each side gives 1020 px
            // before the dp conversion; a container not yet laid out gives 0 and keeps 320.
            int sourceWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (sourceWidth > 0){
                adWidth = DensityUtils.pxToDp(sourceWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, expressHeight).setImageAcceptedSize(640, 320);
        // When a bid markup is present the slot carries it, so the SDK loads the ad that bid.
        if (!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // Runs last so the base class can adjust any value set above.
        configureAdSlotBuilder(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check stops the same view being added twice, which Android's addView rejects
        // with an exception.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null){
            expressAd.setDownloadListener(new AppDownloadTracker(this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (expressAd != null){
                        // Picking a dislike reason removes the banner from its container and
                        // reports the ad as closed.
                        ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null){
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

    }

    // reads the SDK's raw ad data from the loaded ad through reflection
    protected JSONObject extractAdJson() throws Throwable{
        // getDeclaredField and getDeclaredMethod see only members declared on the exact runtime
        // class; a missing member or a non JSONObject result throws, and the throws clause passes
        // that to the caller.
        Field dataField = expressAd.getClass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        dataField.setAccessible(true);
        Object dataObject = dataField.get(expressAd);
        Method rawAdDataMethod = dataObject.getClass().getDeclaredMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return  (JSONObject)rawAdDataMethod.invoke(dataObject);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information is the raw JSON read above.
        return extractAdJson();
    }

}
