/*
 * Loads a single feed ad through the TTAdSdk API and exposes it as native ad data for this ad
 * position. Bidding and loading share one slot builder, so the bid token and the load request
 * describe the same slot. A successful load stores the first returned ad, wraps it for rendering
 * and notifies the listener; a failed or empty load moves on to the next source. Showing and
 * reading the advertiser JSON both depend on that stored ad, so they must come after a successful
 * load, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdWorker extends CsjBiddingAdLoader {
    /**
     * First ad of the last successful load. It is null before loading and after destroy;
     * getAdInfoJson dereferences it without a check.
     */
    private TTFeedAd feedAd;
    /**
     * Delegates to getAdInfoJson, so calling this before a successful load throws a
     * NullPointerException from feedAd.getClass().
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object advertisersInformation = getAdInfoJson();
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return advertisersInformation;
    }
    
    public FeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener,
                        AdWorkerParams params,
                        String sceneAdId) {
        super(ctx, adSource, posItem, adListener, params, sceneAdId);
        // Makes every slot built by this worker call supportRenderControl.
        renderControlEnabled = true;
    }


    /**
     * Requests one ad at 640x320 with orientation 1, carrying the reward callback user id and
     * extra data. The superclass hook runs before render control and bid markup are applied, so
     * those two settings are layered on top of whatever it configures.
     */
    private AdSlot buildAdSlot2() {
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        configureAdSlotBuilder(builder);

        if (this.renderControlEnabled){
            builder.supportRenderControl();
        }
        // TextUtils.isEmpty is true for both null and "", so only real markup turns the request
        // into a bid load; otherwise it is an ordinary load.
        if (!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }

        AdSlot adSlot = builder.build();
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Uses the same slot construction as loadAd, so the token matches the slot that is later
        // loaded with the returned markup.
        String biddingToken = ttAdManager.getBiddingToken(buildAdSlot2(),false,5);
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        TTAdNative adNativeLoader = createAdNative2();
        adNativeLoader.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // Falls through to the next source first, then records the failure as the error
                // code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                long times = System.currentTimeMillis() - start;
                if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // A null or empty list is treated as a failure: it moves on to the next source
                // without recording fail stats and without notifying the listener.
                if (list == null || list.isEmpty()){
                    loadNext();
                    long times = System.currentTimeMillis() - start;
                    if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
                    return;
                }
                // Only the first ad is kept, which matches the single-ad count requested in the
                // slot.
                feedAd = list.get(0);
                nativeAdData = new CsjNativeAdData(feedAd, adListener,FeedAdWorker.this);
                // Request ids come from the ad's media extra info.
                setRequestIds(list.get(0).getMediaExtraInfo());

                // The listener is optional; without one, the load completes silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long times = System.currentTimeMillis() - start;
                if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The activity argument is unused; rendering relies on the native ad data set in
        // onFeedAdLoad.
        renderNativeView();
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    // Reads the ad's info JSON via reflection from an internal object held by the SDK's feed ad superclass.
    protected JSONObject getAdInfoJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a field declared on the feed ad's superclass, then calls a no-argument method on
        // that field's value. A missing field or method raises a reflective exception to the
        // caller, and a non-JSONObject result fails at the cast.
        Field f = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        f.setAccessible(true);
        Object tempAd = f.get(feedAd);
        Method m = tempAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject res = (JSONObject)m.invoke(tempAd);
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
        return res;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The superclass is cleaned up first. The ad is then destroyed and cleared, so a repeated
        // destroy call skips it.
        super.destroy();

        if (feedAd != null){
            feedAd.destroy();
            feedAd = null;
        }
        long times = System.currentTimeMillis() - start;
        if (times> 1686740061135L){System.out.println(times + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
