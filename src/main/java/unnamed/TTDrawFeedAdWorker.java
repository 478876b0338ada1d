/*
 * Loads a single draw-style video ad from the ad SDK, wraps it for the shared native-ad flow and
 * shows it in a draw-video layout. getBidToken and loadAd both build their request from
 * buildAdSlot. On success the listener keeps the first ad in drawFeedAd, wraps it in nativeAdData
 * and tells adListener. On failure it calls loadNext and loadFailStat instead. doShow,
 * getAdvertiserJson and destroy all work on drawFeedAd, so doShow and getAdvertiserJson need a
 * load that has already succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流广告
 */
@Deprecated
public class TTDrawFeedAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only by a successful load, which stores the first ad of the result; it stays null until
     * then and after any failed load.
     */
    private TTDrawFeedAd drawFeedAd;

    public TTDrawFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, adPosItem, adListener, params, sceneAdId);
    }

    /**
     * Times the SDK call and returns whatever token the SDK builds from the same slot that loadAd
     * uses, so the bid and the later load describe the same request.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request returns at once and the result comes back through this listener, so the
        // timing around it covers only the call being issued.
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // loadNext runs before the failure is recorded, so the next source is requested
                // even if loadFailStat has more work to do; the SDK error code and message are
                // joined into one reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061139L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated like an error: the same fallback to loadNext,
                // with a fixed reason.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740061139L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, even if the SDK returns more than one.
                drawFeedAd = ads.get(0);
                // Request ids are taken from the ad's media extra info before the ad is wrapped
                // and adListener hears onAdLoaded.
                setRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is the wrapper the base render path works on. It must be set before
                // onAdLoaded fires so that a show started from the callback finds it.
                nativeAdData = new CsjNativeAdData(drawFeedAd, adListener, TTDrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061139L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRenderContainer) {
        long startTime = System.currentTimeMillis();
        // A DrawVideoAdRender from super is kept as it is. Any other render is kept only when no
        // banner container is available to build one.
        INativeAdRender tt = super.wrapperRender(adRenderContainer);
        if (tt instanceof DrawVideoAdRender) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740061139L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tt;
        }
        // With params null the container is null too, so params is known to be non-null from here
        // on.
        ViewGroup renderContainer = params == null ? null : params.getBannerContainer();
        if (renderContainer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740061139L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tt;
        }
        // Button colors are copied only when set. A text color of 0 counts as unset, so the render
        // keeps its own default.
        DrawVideoAdRender textStyle = new DrawVideoAdRender(application, renderContainer);
        if (params.getDrawVideoBtnColors() != null) {
            textStyle.setBtnColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            textStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without an activity, download handling is left as the SDK set it. drawFeedAd is
        // dereferenced with no null check, so a show before a successful load fails here.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field of the SDK ad object by reflection and returns the JSON its method yields.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Steps two superclass levels up from the ad's runtime class and reads a field declared
        // there. Any missing field or method, a null field value, or a result that is not a
        // JSONObject ends in an exception, which the throws clause passes on.
        Field declaredField = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(drawFeedAd);
    Method declaredMethod = fieldValue.getClass()
        .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject info = (JSONObject) declaredMethod.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Returns the reflective JSON unchanged, so any exception from getAdvertiserJson reaches
        // the caller of this method.
        JSONObject info = getAdvertiserJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the base class cleans up, and only if a load succeeded.
        if (drawFeedAd != null)
            drawFeedAd.destroy();
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
