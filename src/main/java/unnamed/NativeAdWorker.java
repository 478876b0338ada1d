/*
 * Loads one native ad through the ad SDK, supplies a bidding token for the parent loader's bidding
 * flow, and shows the ad through the inherited native render. The token request and the real load
 * both build their request from the same slot builder, so a bid markup held in adMarkup goes onto
 * the load request. A successful load stores the first ad, records its request ids, wraps it for
 * the listener and reports onAdLoaded. A failure or an empty result moves on to the next source
 * and records the failure. Advertiser data is read by reflection from the loaded ad, so it needs a
 * successful load first.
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

public class NativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onNativeAdLoad, so it stays null until a load succeeds; getExtraJson and destroy
     * both depend on that.
     */
    private TTNativeAd nativeAd;

    /**
     * Returns the reflected JSON from getExtraJson; any reflection error reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject result = getExtraJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes every argument unchanged to the parent loader.
     */
    public NativeAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String adPlaceId) {
        super(ctx, sourceConfig, positionConfigItem, adListener, requestInfo, adPlaceId);
    }

    /**
     * 获取bidding的token
     */
    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Uses the same slot as loadAd, so the token is asked for the same position, size and ad
        // type that will be loaded.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), false, 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Starts an asynchronous load; the outcome arrives later in the listener below, not before
     * this method returns.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot6();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                // loadNext runs before the failure is recorded, so the fallback has already
                // started even if recording throws.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686740061131L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list counts as a failure and takes the same fallback path as
                // onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686740061131L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for exactly one ad, so only the first element is used.
                nativeAd = list.get(0);
                // Request ids are taken from the ad's media extra info before the wrapper is built
                // and the listener is told.
                setRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData is inherited; the wrapper gets the listener and this worker so it
                // can report back through them.
                nativeAdData = new CsjNativeAdData(nativeAd, adListener, NativeAdWorker.this);
                AdLogger.log(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686740061131L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot shared by the token request and the load: one native ad of type 1, deep
     * links allowed, images accepted at 600 by 257.
     */
    private AdSlot buildAdSlot6() {
        long start = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // The bid markup is attached only when present; a null or empty adMarkup gives a plain
        // request without a bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // The parent loader adds its own settings after the fixed ones and before the slot is
        // built.
        configureAdSlotBuilder(adSlotBuilder);
        AdSlot slot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * The activity is not used; showing goes through the inherited native view rendering.
     */
    @Override
    protected void doShow(Activity act) {
        long start = System.currentTimeMillis();
        renderNativeView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field declared in the loaded ad's superclass and invokes a method on it
     * to obtain the ad's JSON data.
     */
    protected JSONObject getExtraJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a private field declared on the ad's direct superclass; a null nativeAd or a
        // missing field throws here, and the exception passes on to the caller.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(nativeAd);
        // getDeclaredMethod finds only a no-argument method declared on the field value's own
        // class; the result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        Method method2 = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method2.invoke(obj);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The SDK ad is released first, then the parent's state; before any load nativeAd is null and
     * only the parent cleanup runs.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
