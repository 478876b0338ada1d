/*
 * Loads and shows a full-screen video ad through the openadsdk library as a bidding ad source.
 * loadAd builds a slot with buildAdSlot7 and sends the request. On success the returned ad goes
 * into fullScreenVideoAd, an interaction listener is built and kept, and the host IAdListener gets
 * onAdLoaded. On error, loadNext and loadFailStat are called. doShow needs a finished load, since
 * it reattaches the kept listener and a download tracker before playing. getBidToken reuses the
 * same slot setup, and getAdvertisersInformation reads a JSON object from inside the loaded ad by
 * reflection.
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
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Full-screen video variant of CsjBiddingAdLoader: isVideo is always true and the source type is
 * always FULL_VIDEO.
 */
public class FullScreenVideoAdLoader extends CsjBiddingAdLoader {
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long l=System.currentTimeMillis();
        JSONObject mAdInfo = getExtraInfo();
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return mAdInfo;
    }
    /**
     * Null until onFullScreenVideoAdLoad runs, and replaced by each later successful load; doShow
     * and getExtraInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    public FullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params,String bid) {
        super(context, adSource, adConfig, adListener, params,bid);
    }

    /**
     * Built once per successful load and kept so that doShow can attach the same listener again
     * just before playing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    @Override
    protected void loadAd() {
        long l=System.currentTimeMillis();
        // The slot is rebuilt on every load, so a non-empty adMarkup at this moment turns the
        // request into a bid-based one.
        AdSlot adSlot = buildAdSlot7();
        TTAdNative mTTAdNative = createAdNative2();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long l4=System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{}) + code+StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // On failure, loadNext is called first, and then loadFailStat records the failure
                // with the code and message joined into one string; fullScreenVideoAd keeps any
                // earlier value.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{},new byte[]{})+message);

                long l4l=System.currentTimeMillis()-l4;
                if(l4l>1686740061132L){System.out.println(l4l+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long l1=System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // The ad must be stored before setRequestIds, which reads its media extra info
                // through the field.
                fullScreenVideoAd = ad;
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // A fresh AppDownloadTracker is tied to this loader here and again in doShow, so
                // download events are reported whichever one is in place at show time.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long l2=System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        // After onAdShowed, the tips controller shows the video tips from params,
                        // or an empty string when params is null.
                        if (adListener != null) adListener.onAdShowed();
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params!=null?params.getVideoTips():"");
                        long l2l=System.currentTimeMillis()-l2;
                        if(l2l>1686740061132L){System.out.println(l2l+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long l3=System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) adListener.onAdClicked();
                        long l3l=System.currentTimeMillis()-l3;
                        if(l3l>1686740061132L){System.out.println(l3l+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdClose() {
                        long l4=System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Every close fires onRewardFinish before onAdClosed, whether or not
                            // the video played to the end or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();

                        long l4l=System.currentTimeMillis()-l4;
                        if(l4l>1686740061132L){System.out.println(l4l+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long l5=System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Completion, skip and close all hide the tips, so the tips go away
                            // whichever of these callbacks ends playback.
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long l5l=System.currentTimeMillis()-l5;
                        if(l5l>1686740061132L){System.out.println(l5l+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l6=System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) adListener.onSkippedVideo();
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long l6l=System.currentTimeMillis()-l6;
                        if(l6l>1686740061132L){System.out.println(l6l+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }
                };
                // The listener is attached before onAdLoaded is sent, so a caller that shows the
                // ad straight from that callback finds both the ad and its listener in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) adListener.onAdLoaded();

                long l1l=System.currentTimeMillis()-l1;
                if(l1l>1686740061132L){System.out.println(l1l+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached() {
                long l7=System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, toString() +StringDecoder.decode(new byte[]{},new byte[]{}));
                long l7l=System.currentTimeMillis()-l7;
                if(l7l>1686740061132L){System.out.println(l7l+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long l8=System.currentTimeMillis();
                long l8l=System.currentTimeMillis()-l8;
                if(l8l>1686740061132L){System.out.println(l8l+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }


        });
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private AdSlot buildAdSlot7() {
        long l=System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,全屏视频场景，只要设置的值大于0即可
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // withBid is used only for non-empty markup; for null or "" the slot asks by positionId
        // alone.
        if (!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // configureAdSlotBuilder runs after the settings above, so anything it sets on the builder
        // comes after them.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        long l=System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot7();
        // The token comes from the same slot setup that loadAd uses, so it matches the same
        // positionId and, when present, the markup.
        String token = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return token;
    }

    @Override
    protected boolean isVideo() {
        long l=System.currentTimeMillis();
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long l=System.currentTimeMillis();
        // With no loaded ad or a null activity this returns silently, and no listener callback is
        // fired.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdLoader.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Plays with the GAME_GIFT_BONUS scene constant and a null extra argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long l=System.currentTimeMillis();
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return AdSourceType.FULL_VIDEO;
    }
    // Reads the ad's internal info object by reflection and returns its JSON form
    protected JSONObject getExtraInfo() throws Throwable {
        long l=System.currentTimeMillis();
        // getDeclaredField looks only at the ad's own concrete class, so a field declared in a
        // superclass raises NoSuchFieldException.
        Field method =  fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The field is not reachable through normal access, so it is opened before it is read.
        method.setAccessible(true);
        Object adObj = method.get(fullScreenVideoAd);
        // A no-argument declared method is looked up on the field value's class; a null field
        // value fails here with NullPointerException.
        Method method1 = adObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The cast raises ClassCastException if the method returns something other than a
        // JSONObject, and any exception thrown inside it arrives wrapped in
        // InvocationTargetException.
        JSONObject mAdInfo = (JSONObject) method1.invoke(adObj);
        long l99=System.currentTimeMillis()-l;
        if(l99>1686740061132L){System.out.println(l99+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return mAdInfo;
    }
}
