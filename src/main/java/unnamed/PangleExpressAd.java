/*
 * Loads and shows an interstitial-style template ad through the Pangle SDK as a bidding-capable
 * loader on top of CsjBiddingAdLoader. createAdSlot builds one slot that both getBidToken and
 * loadAd use, so the bid token and the actual request describe the same slot. loadAd keeps the
 * first returned ad in adExpressAd, wires SDK events to adListener, and asks the SDK to render it;
 * a load is reported only once rendering succeeds. doShow, getMediaJson and destroy all act on
 * that stored ad, so they depend on loadAd having delivered one first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * 穿山甲模板类广告对接
 */
@Deprecated
public class PangleExpressAd extends CsjBiddingAdLoader {
    /**
     * The single ad kept from the last successful load; it is set in onNativeExpressAdLoad and
     * cleared by destroy, so later calls must handle null.
     */
    private TTNativeExpressAd adExpressAd;
    /**
     * Kept as a field so doShow can re-attach the same listener built at load time.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Copied from the position config in the constructor and read by adjustExpressWidth to pick
     * the slot's second size value.
     */
    private int adStyle;

    /**
     * Returns whatever getMediaJson reads from the loaded ad; any reflection failure propagates as
     * the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        /**
         * 用以获取{@link PangleExpressAd}模板广告类所必须的JSON对象
         */
        long startTime = System.currentTimeMillis();
        JSONObject getAdvertisersJson = getMediaJson();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return getAdvertisersJson;
    }

    /**
     * adStyle is read once here, so a style change in the config object after construction does
     * not affect slot sizing.
     */
    public PangleExpressAd(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sdkName) {
        super(context, adPlatformConfig, positionConfigItem, adListener, workerParams, sdkName);
        /**
         * 广告样式，用于计算模板广告view的尺寸
         */
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from a freshly built slot; adMarkup is normally empty at this point, so
        // no bid markup is attached.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // Results arrive asynchronously in the listener below; loadAd itself returns right after
        // the request is issued.
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Both the error code and the message go into the log and into the failure
                // statistic before the next source is tried.
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty result list is treated as a failure and falls through to the
                // next source without recording a failure statistic.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    return;
                }

                // Only the first ad is used, which matches the slot's request count of 1.
                adExpressAd = ads.get(0);

                setRequestIds(adExpressAd.getMediaExtraInfo());

                // Another AppDownloadTracker is attached again in doShow just before showing.
                adExpressAd.setDownloadListener(new AppDownloadTracker(PangleExpressAd.this));

                // Each callback forwards to adListener only when one is present, so a null
                // listener silently drops events.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    }

                    // A render failure after a successful fetch still moves on to the next source,
                    // so onAdLoaded is never sent for this ad.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    }

                    // This is the point where the ad counts as loaded; onNativeExpressAdLoad alone
                    // does not notify adListener.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
                    }
                };
                adExpressAd.setExpressInteractionListener(interactionListener);
                adExpressAd.render(); // 直接提供给穿山甲渲染后显示
                long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061125l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    private AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        // The template view size passes a fixed 350 first and the value from
        // adjustExpressWidth(350) second, while the image size stays fixed.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true) // 是否支持DeepLink
                .setAdCount(1) // 请求条数
                .setExpressViewAcceptedSize(350, adjustExpressWidth(350)) // 期望模板广告view的size
                .setImageAcceptedSize(640, 320);
        // When a bid has been won, its markup is attached so the request loads that exact ad
        // instead of a plain one.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The base class gets a last chance to change the builder before the slot is built.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return adSlot;
    }

    /**
     * Maps adStyle to a size derived from baseWidth using integer division: with 350, style 52
     * gives 350, style 53 gives (350/2)*3 = 175*3 = 525, and style 54 gives (350/3)*2 = 116*2 =
     * 232.
     */
    private int adjustExpressWidth(int baseWidth) {
        long startTime = System.currentTimeMillis();
        if (adStyle == 52) {
            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return baseWidth;
        } else if (adStyle == 53) {
            int _result = (baseWidth / 2) * 3;
            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return _result;
        } else if (adStyle == 54) {
            int _result = (baseWidth / 3) * 2;
            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return _result;
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
        // Any style other than 52, 53 or 54 yields 0.
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing does nothing before a load has stored an ad, after destroy has cleared it, or
        // without an activity.
        if (adExpressAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
            return;
        }
        // Both listeners are set again before showing, so events from the shown ad reach this
        // loader and its adListener.
        adExpressAd.setDownloadListener(new AppDownloadTracker(this));
        adExpressAd.setExpressInteractionListener(interactionListener);
        adExpressAd.showInteractionExpressAd(activity);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }

    /**
     * Reads a private field straight from the ad's runtime class and calls a no-argument method on
     * the object it holds, casting the result to JSONObject. getDeclaredField and
     * getDeclaredMethod look only at that exact class, not its superclasses. If adExpressAd is
     * null, a NullPointerException is thrown, and a missing member or a different return type
     * makes the lookup, call or cast throw.
     */
    protected JSONObject getMediaJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field getMediaJson = adExpressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        getMediaJson.setAccessible(true);
        Object getMediaObject = getMediaJson.get(adExpressAd);
        Method getMediaMethod = getMediaObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject getAdvertisersJson = (JSONObject) getMediaMethod.invoke(getMediaObject);
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
        return getAdvertisersJson;
    }

    /**
     * The base cleanup runs first; the ad is then destroyed and cleared, so a later doShow returns
     * early and getMediaJson fails.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (adExpressAd != null) {
            adExpressAd.destroy();
            adExpressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1686740061126l) { System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{})); }
    }
}
