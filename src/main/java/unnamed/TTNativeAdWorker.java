/*
 * Loads one standard native ad from the ad SDK and hands it to the shared native-ad flow for
 * interactive display. getBidToken and loadAd both build their request with buildAdSlot9, so the
 * bid and the load ask for the same slot. A good result keeps the first ad in nativeAd and wraps
 * it in nativeAdData before adListener hears onAdLoaded. An error or empty result falls through to
 * loadNext and loadFailStat. getAdvertiserJson and destroy work on the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
 * 使用上穿山甲sdk后的对接类
 */
public class TTNativeAdWorker extends CsjBiddingAdLoader {
    /**
     * Stays null until a load succeeds. destroy checks for null, but getAdvertiserJson does not.
     */
    private TTNativeAd nativeAd;

    public TTNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, adPosItem, adListener, params, sceneAdId);
    }

    /**
     * The token is built from the same buildAdSlot9 slot that loadAd later sends.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), false, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The result comes back asynchronously through this listener. The elapsed time measured
        // around the call covers only the call being issued.
        createAdNative2().loadNativeAd(buildAdSlot9(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Falls back to the next source first and then records the SDK code and message as
                // one reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061137L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // An empty or null list gets the same fallback as an error.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740061137L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Extra ads beyond the first are ignored.
                nativeAd = ads.get(0);

                setRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData and the request ids are set before onAdLoaded, so code that reacts
                // to the callback sees a ready ad.
                nativeAdData = new CsjNativeAdData(nativeAd, adListener, TTNativeAdWorker.this);
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061137L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rendering is handed entirely to the base class with the given activity; this method keeps no
     * state of its own.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a request for one ad with deep links on, a 600 by 257 accepted image size and native
     * ad type 2. The bid markup is attached only when adMarkup is non-empty.
     */
    private AdSlot buildAdSlot9() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // configureAdSlotBuilder runs after the defaults are set and before build, so it can add
        // to or replace any of them.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Reads a private field of the SDK ad object by reflection and returns the JSON its method yields.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Unlike the draw-feed worker, this reads a field declared one superclass above the ad's
        // runtime class. A missing field or method, a null value or a result that is not
        // JSONObject surfaces as an exception to the caller.
        Field declaredField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(nativeAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject info = (JSONObject) declaredMethod.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Passes the reflective JSON through as the advertiser information, along with any
        // exception it throws.
        JSONObject info = getAdvertiserJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released first, and only when one was loaded; then the base class releases
        // its own resources.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
