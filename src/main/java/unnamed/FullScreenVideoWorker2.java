/*
 * Wraps the SDK's full-screen video ad as a bidding ad loader: loadAd requests an ad, and on
 * success stores the ad object and an interaction listener in fields that doShow and
 * readMediaExtraInfo later read. Load outcomes, show, click, skip, completion and close are
 * forwarded to the shared IAdListener, while the tips overlay is shown on show and hidden on
 * close, completion or skip. Calls must follow the order load, then show or info read, because
 * both later steps rely on fullScreenAd having been set by the success callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 全屏视频广告实现类
 */
public class FullScreenVideoWorker2 extends CsjBiddingAdLoader {

    /**
     * Passes every argument unchanged to the base loader, which owns the listener, params, scene
     * id and position id used by the callbacks below.
     */
    public FullScreenVideoWorker2(Context ctx, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                  AdWorkerParams params, String sceneAdId) {
        super(ctx, adInfo, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Null until onFullScreenVideoAdLoad runs; each successful load replaces it, so only the most
     * recent ad is shown or inspected.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Created together with fullScreenAd and kept so doShow can attach the same callbacks again
     * right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 获取竞价凭证
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a fresh slot through the base class and asks the SDK's ad manager for a bidding
        // token in a blocking call; the token is returned as is, including null if the SDK gives
        // none.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740061136L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 在这里实现sdk的广告加载
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad-native instance comes from the base class; the request is asynchronous, so loadAd
        // returns before any of the callbacks below run.
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A failure moves the waterfall on through loadNext first, and only then records
                // the code and message for failure statistics.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740061136L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else uses it, and its media extra info feeds
                // the request ids kept by the base class.
                fullScreenAd = ad;
                setRequestIds(fullScreenAd.getMediaExtraInfo());
                //视频后链
                fullScreenAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoWorker2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With no params the tips controller is given an empty string rather than
                        // null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686740061136L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686740061136L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing is the only place that reports onRewardFinish, always just
                            // before onAdClosed and only when a listener exists.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close, completion and skip, so a
                        // completed-then-closed video hides them twice.
                        VideoTipsController.getInstance(application).hideTips();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686740061136L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686740061136L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686740061136L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is signalled, so a show started from
                // within onAdLoaded already finds fullScreenAd and its callbacks in place.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1686740061136L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740061136L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The no-argument cache callback only logs; neither cache callback changes state or
            // notifies the listener.
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740061136L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740061136L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740061136L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the base loader treats this source as video regardless of the loaded ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing without a loaded ad or without an activity is silently skipped; no error reaches
        // the listener.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740061136L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告商的信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to readMediaExtraInfo; any reflection failure propagates to the caller through
        // the declared Throwable.
        JSONObject object = readMediaExtraInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740061136L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * 通过反射读取广告对象内部字段，并调用其方法得到广告信息
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's concrete runtime class, not its superclasses,
        // and throws NoSuchFieldException if that class has no such field; a null fullScreenAd
        // fails here with NullPointerException.
        Field declaredField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may be private, so access checks are disabled before reading it.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenAd);
        // Calls a no-argument method declared on the field value's own class and casts its result;
        // a non-JSONObject result throws ClassCastException, and exceptions from the method arrive
        // wrapped in InvocationTargetException.
        JSONObject object = (JSONObject) fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(fieldValue);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740061136L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

}
