/*
 * Loads one native express ad through the ad SDK, renders it, and later places the rendered view
 * into the banner container given in the worker params. loadAd builds a slot sized to that
 * container, requests ads, keeps the first one, and reports onAdLoaded only after rendering
 * succeeds. doShow then relies on the view and pixel size saved in onRenderSuccess. Load and
 * render failures are recorded and passed on through loadNext. getBidToken uses the same slot
 * builder, getAdvertiserInfoJson reads data from the loaded ad by reflection, and destroy releases
 * the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class TtNativeExpressAdWorker extends CsjBiddingAdLoader{
    /**
     * Holds the first ad of a successful load and is cleared in destroy; while it is null, doShow
     * attaches no callbacks and getAdvertiserInfoJson returns null.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * The rendered view from onRenderSuccess; it stays null if rendering fails, and then doShow
     * adds nothing to the container.
     */
    private View adView;
    /**
     * Kept so that doShow can attach the same callbacks again before display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Rendered size converted from dp to pixels; both values must be positive for doShow to give
     * the wrapper this exact size.
     */
    private int expressWidth;
    private int expressHeight;

    public TtNativeExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String preloadAppId) {
        super(context, adSource, positionConfigItem, adListener, params, preloadAppId);
    }

    @Override
    protected void loadAd() {
        //处理广告创建逻辑
        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNativeLoader = createAdNative2();
        //请求广告，对请求回调的广告作渲染处理
        adNativeLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is recorded with the SDK code and message, then control goes to
                // loadNext; the listener is not told here.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result goes straight to loadNext without calling loadFailStat.
                if(ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }

                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches setAdCount(1) in the slot.
                nativeExpressAd = ads.get(0);

                setRequestIds(nativeExpressAd.getMediaExtraInfo());
                nativeExpressAd.setDownloadListener(new AppDownloadTracker(TtNativeExpressAdWorker.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Success is reported only here, after rendering, so onAdLoaded fires only
                        // once there is a view to show.
                        adView = view;
                        expressWidth = DensityUtils.dpToPx(width);
                        expressHeight = DensityUtils.dpToPx(height);
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdLoaded();
                        }
                    }
                };
                nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
                // render() reports back through the listener set on the line above, so that
                // listener must be attached before this call.
                nativeExpressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot3() {
        // Default width in dp. For example, a container 1080 px wide with 24 px padding on each
        // side gives 1032 px, which pxToDp converts; a width of zero or less, as before layout,
        // keeps 320.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int actualWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (actualWidth > 0) {
                width = DensityUtils.pxToDp(actualWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup turns the request into a bidding load that uses that markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the fixed settings above, so it can change any of them.
        configureAdSlotBuilder(builder);

        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity nothing is shown and no callback fires.
        if (activity == null) {
            Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (nativeExpressAd != null) {
            // The dislike callback needs an activity, which is only available here, so the
            // callbacks are set at show time.
            nativeExpressAd.setDownloadListener(new AppDownloadTracker(TtNativeExpressAdWorker.this));
            nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
            nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (nativeExpressAd != null) {
                        // After the user picks a dislike reason, the view is removed from its
                        // parent and the listener is told the ad closed.
                        ViewVisibility.removeFromParent(nativeExpressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // The parent check keeps the same view from being added twice if doShow runs again, and it
        // leaves a view already attached somewhere untouched.
        if (adView != null && adView.getParent() == null) {
            if(params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // A full-width wrapper, centred in the container, holds the ad so that the ad can
                // be sized to its rendered pixels.
                FrameLayout wrapContainer = new FrameLayout(activity);
                containerLayoutParams.gravity = Gravity.CENTER;
                container.addView(wrapContainer, containerLayoutParams);
                if (expressWidth > 0 && expressHeight > 0) {
                    FrameLayout.LayoutParams wrapContainerLayoutParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    wrapContainerLayoutParams.gravity = Gravity.CENTER;
                    wrapContainer.addView(adView, wrapContainerLayoutParams);
                } else {
                    wrapContainer.addView(adView);
                }
            }

        }
    }

    @Override
    protected String getBidToken(){
        // The token comes from the same slot as loadAd, so the current container width and
        // adMarkup affect it.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 5);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertiserInfoJson();
    }

    /**
     * 通过反射读取广告信息；字段声明在广告对象的类或其父类上，视其实现的接口而定
     */
    protected JSONObject getAdvertiserInfoJson() throws Throwable{
        if (nativeExpressAd == null){
            return null;
        }
        // Only the first interface of the superclass is checked. getDeclaredField does not search
        // parent classes, so choosing the wrong class throws NoSuchFieldException to the caller.
        Class[] cls = nativeExpressAd.getClass().getSuperclass().getInterfaces();
        Class declaringClass = null;
        if (cls != null && cls.length > 0 && cls[0] == TTNativeExpressAd.class) {
            declaringClass = nativeExpressAd.getClass();
        } else {
            declaringClass = nativeExpressAd.getClass().getSuperclass();
        }
        Field f= declaringClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        Object fieldValue = f.get(nativeExpressAd);
        // The field's value is then used to look up a method declared on its own class, which is
        // called with no arguments and its result cast to JSONObject; a null field value throws
        // NullPointerException here.
        Method s = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) s.invoke(fieldValue);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field makes a second destroy call skip the ad, and afterwards
        // getAdvertiserInfoJson returns null.
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
    }
}
