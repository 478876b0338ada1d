/*
 * Loads one interstitial ad through the KsAdSDK load manager, relays its events to the framework's
 * IAdListener, and shows it on demand. startLoad hands loadInterstitialAd to runWhenSdkReady.
 * loadInterstitialAd builds a scene and sends the request. An error or an empty result goes to
 * loadNext and then loadFailStat. A success keeps the first ad, records its request id, attaches a
 * new interaction listener and reports onAdLoaded. doShow and getAdvertisersInformation both read
 * the stored ad, so they depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手插屏广告
 */
public class KsInterstitialWorker extends KsBiddingAdLoader{

    /**
     * Built in onInterstitialAdLoad together with ksInterstitialAd, and attached again in doShow
     * before every show; it is null until the first successful load.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to KsBiddingAdLoader.
     */
    public KsInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void startLoad() {

        // The request is not made here directly; loadInterstitialAd runs only when runWhenSdkReady
        // invokes this callback.
        runWhenSdkReady(() -> {
            loadInterstitialAd();
        });

    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Interstitials are classed as the INTERACTION source type.
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true opts this worker into ECPM calculation.
        return true;
    }

    /**
     * First ad of the latest successful load; each success overwrites it, and an empty or failed
     * load leaves the earlier value in place.
     */
    private KsInterstitialAd ksInterstitialAd;

    private void loadInterstitialAd() {
        long startTime = System.currentTimeMillis();
        // The scene comes from the base class builder with no further settings added.
        KsScene scene = createSceneBuilder().build();
        // 请求插屏广告
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            // A failed request is logged, the chain moves on through loadNext, and only then is
            // the failure recorded with the code and message joined into one string.
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[0], new byte[0]) + s);
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1686740059665L){
                    System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Only logs the value it receives; success or failure is decided in
            // onInterstitialAdLoad.
            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + i);
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1686740059665L){
                    System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + list);
                // A null or empty list takes the same path as onError, and it returns before
                // ksInterstitialAd is touched.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1686740059665L){
                        System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                // Only the first ad is used; any further entries in the list are ignored.
                ksInterstitialAd = list.get(0);

                // The ad's media extra info is recorded before the listener is built and before
                // the load is reported.
                recordPlacementRequestId(ksInterstitialAd.getMediaExtraInfo());
                //注册监听器
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    // Every forward in this listener checks adListener for null first, so with no
                    // listener the events are only logged.
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // The SDK's show event is passed on as onAdShowed.
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    //广告点击关闭时调用
                    @Override
                    public void onAdClosed() {
                        // Only logs; the framework's onAdClosed is sent only from onPageDismiss,
                        // never from here.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // 广告播放完毕 / 点击关闭时调用
                    @Override
                    public void onPageDismiss() {
                        // This is the one place that reports the close to adListener.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // A play error is logged with its code and extra value, but it neither calls
                    // loadNext nor records a failure, so the ad stays stored.
                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + extra);
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // The end of playback is logged only and is not forwarded.
                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // The start of playback is logged only and is not forwarded.
                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059664L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    // A skip is passed on as onSkippedVideo.
                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if(endTime > 1686740059665L){
                            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a show started straight
                // from that callback still has its events forwarded.
                ksInterstitialAd.setAdInteractionListener(interactionListener);
                // The load is reported last, once the ad and its listener are both stored.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1686740059665L){
                    System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1686740059665L){
            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reads a private field of the SDK ad object by reflection and casts it to AdTemplate. It must
     * run only after a successful load, because with ksInterstitialAd null the getClass call
     * throws. A missing field also throws, and callers receive it through the throws Throwable
     * clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field mAdTemplate = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        mAdTemplate.setAccessible(true);
        AdTemplate template = (AdTemplate) mAdTemplate.get(ksInterstitialAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList returns null; otherwise the first AdInfo is
        // returned.
        if(template != null && template.adInfoList.size() > 0){
            adInfo = template.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1686740059665L){
            System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adInfo;
    }

    /**
     * With no ad loaded or a null activity nothing is shown, and no callback fires.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (ksInterstitialAd != null && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            // The stored listener is set again before each show, so events reach adListener even
            // if another listener was attached after the load.
            ksInterstitialAd.setAdInteractionListener(interactionListener);
            // With mutedConfig at 0 the sound setting keeps its SDK default. With 1,
            // setVideoSoundEnable(false) mutes the video. Any other value, for example 2, enables
            // sound.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(!(mutedConfig == 1));
            }
            // The show uses the activity passed in and the config built above.
            ksInterstitialAd.showInterstitialAd(activity, config);
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1686740059665L){
                System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }else {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1686740059665L){
                System.out.println(endTime + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }
}
