/*
 * Loads and shows a ByteDance open ad SDK full-screen video ad for one position, as a
 * bidding-capable loader. loadAd builds the request slot with buildAdSlot8 and starts an
 * asynchronous load. On success the callback stores the ad, attaches download and interaction
 * listeners, and reports onAdLoaded; on error it moves to the next source via loadNext. The stored
 * ad and interaction listener are shared state, so doShow and getMediaExtraInfo2 only work after a
 * load has succeeded. getBidToken reuses the same slot settings, so the bid request and the later
 * load describe the same placement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends CsjBiddingAdLoader {

    /**
     * Passes every argument to the superclass unchanged and does no setup of its own.
     */
    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params,sceneAdId);
    }

    /**
     * Stays null until onFullScreenVideoAdLoad assigns it. doShow checks for null, but
     * getMediaExtraInfo2 does not and throws NullPointerException when called before a successful
     * load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * 通过反射读取广告对象内部的素材信息
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {

        long startTime = System.currentTimeMillis();
        JSONObject obj = null;
        // getDeclaredField searches only the runtime class of the ad, not its superclasses. If the
        // member is absent, NoSuchFieldException propagates through the throws clause.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may not be public, and without this call the read below throws
        // IllegalAccessException.
        field.setAccessible(true);
        // If this value is null, the getClass call on the next reflective step throws
        // NullPointerException.
        Object tmp = field.get(fullScreenVideoAd);

        // Looks up a no-argument method declared on the runtime class of the field value.
        Method method = tmp.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast straight to JSONObject, so any other return type fails with
        // ClassCastException. A null return is passed on as null.
        obj=(JSONObject)method.invoke(tmp);

        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return obj;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Any reflection failure from the helper is not caught here and reaches the superclass
        // caller.
        JSONObject mediaExtraInfo = getMediaExtraInfo2();

        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mediaExtraInfo;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();

        // Built from the same buildAdSlot8 settings as loadAd: positionId, the 500 by 500 size,
        // deep link support, vertical orientation, and adMarkup once it is non-empty.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);

        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return biddingToken;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();


        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();


        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always reports this source as video.
        return true;
    }


    /**
     * 全屏视频广告的交互回调
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected void loadAd() {
        // The load is asynchronous. This method returns before any callback below runs, and
        // results arrive only through those callbacks.
        long startTime = System.currentTimeMillis();
        // 创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot8();

        //创建全屏视频广告加载器
        TTAdNative adNativeLoader = createAdNative2();
        //加载全屏视频广告
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // The next source is requested before the failure statistic is recorded, and the
                // failure text is code and message joined.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long time = System.currentTimeMillis() - startTime;
                if (time > 1686740061134L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                //获取到加载成功的全屏视频广告对象，将其保存在全局变量中
                AdLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Must be assigned before the following lines, because setRequestIds, the download
                // listener and the interaction listener all go through this field.
                fullScreenVideoAd = ad;
                // Request ids come from the SDK's public getMediaExtraInfo, separate from the
                // reflective read in getMediaExtraInfo2.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // setup download listener to monitor the download progress
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoWorker.this));
                // Kept in a field rather than only attached here, so doShow can attach the same
                // instance again before showing.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // adListener is optional. Every callback checks it for null and still does
                        // its own logging and tip handling when it is absent.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //显示视频tips
                        VideoTipsController tipsWindow = VideoTipsController.getInstance(application);
                        // Without params, an empty string is shown as the tip.
                        if (params != null) {
                            tipsWindow.showTips(params.getVideoTips());
                        } else {
                            tipsWindow.showTips("");
                        }

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1686740061134L){
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1686740061134L){
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On close, onRewardFinish is always sent before onAdClosed, and both only
                        // when a listener exists. The tips window is hidden either way.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoTipsController.getInstance(application).hideTips();

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1686740061134L){
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion and skip each hide the tips too. After a full watch, hideTips
                        // can therefore run on both completion and close.
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1686740061134L){
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {

                            adListener.onSkippedVideo();
                        }
                        VideoTipsController.getInstance(application).hideTips();

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1686740061134L){
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires only after both listeners are attached, so a caller that shows
                // the ad straight away already gets the interaction callbacks.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long time = System.currentTimeMillis() - startTime;
                if (time > 1686740061134L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Caching only logs. Readiness is reported once, from onFullScreenVideoAdLoad, and not
            // when the video finishes caching.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long time = System.currentTimeMillis() - startTime;
                if (time > 1686740061134L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The overload that receives the ad does nothing with it, and fullScreenVideoAd is not
            // updated here.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                long time = System.currentTimeMillis() - startTime;
                if (time > 1686740061134L){
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // When the ad has not loaded or the activity is null, nothing is shown and no failure is
        // reported to adListener.
        if (fullScreenVideoAd != null && activity != null) {
            // setup download listener to monitor the download progress
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            //该方法直接展示广告
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private AdSlot buildAdSlot8() {
        long startTime = System.currentTimeMillis();

        // Every request uses positionId as the code id, a 500 by 500 express size, deep link
        // support and vertical orientation.
        AdSlot.Builder mAdslotBuilder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // The bid markup is added only when non-empty. A bidding load therefore needs adMarkup set
        // before loadAd or getBidToken builds the slot, and without it the request goes out as a
        // plain load.
        if (!TextUtils.isEmpty(adMarkup)) {
            mAdslotBuilder.withBid(adMarkup);
        }

        // The superclass hook runs after the base settings on the same builder. Anything it sets
        // for the same option is applied last.
        configureAdSlotBuilder(mAdslotBuilder);

        // A new AdSlot is built on every call, so the bid token request and the load each get
        // their own slot instance.
        AdSlot tmp = mAdslotBuilder.build();

        long time = System.currentTimeMillis() - startTime;
        if (time > 1686740061135L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }
}
