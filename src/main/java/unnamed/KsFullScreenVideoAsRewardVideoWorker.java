/*
 * Loads a Kuaishou full-screen video ad and reports it to the ad layer as a reward video. loadAd
 * passes loadFullScreenVideoAd to runWhenSdkReady. The SDK load uses the scene from
 * createSceneBuilder, which includes any stored bid response. The first ad returned is kept in
 * fullScreenVideoAd, its price and request id are recorded, and the listener gets onAdLoaded.
 * doShow later shows that same ad, translating SDK playback events into IAdListener calls, and
 * getAdvertisersInformation reads the ad's internal AdInfo by reflection for the base class's
 * statistics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KsFullScreenVideoAsRewardVideoWorker extends KsBiddingAdLoader {
    /**
     * Set only when a load returns a non-null first ad. doShow and getAdvertisersInformation both
     * read it. Before a load it is null, so getAdvertisersInformation throws, and
     * setAdvertisersEvent catches that.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAsRewardVideoWorker(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, sdkSupplier, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Reached only through runWhenSdkReady, which has already checked that getLoadManager is
     * non-null.
     */
    private void loadFullScreenVideoAd() {
        long l5 = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long l3 = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long l4 = System.currentTimeMillis() - l3;
                if (l4 > 1686740059659L) {
                    System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long l2 = System.currentTimeMillis();
                long l1 = System.currentTimeMillis() - l2;
                if (l1 > 1686740059659L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long l = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept. A null list, an empty list or a null first element
                // counts as a failed load and moves on with loadNext.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    recordPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // A positive ECPM is divided by 100 to become the current source's price, e.g.
                    // 850 becomes 8.5. Zero or a negative ECPM leaves the price as it was.
                    if (fullScreenVideoAd.getECPM() > 0){
                        setCurADSourceEcpmPrice((double)fullScreenVideoAd.getECPM()/100);
                    }
                    // The fields above are set before onAdLoaded, so the listener can show the ad
                    // or read its price right away.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686740059659L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l3 = System.currentTimeMillis() - l5;
        if (l3 > 1686740059660L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long l = System.currentTimeMillis();
        runWhenSdkReady(() -> loadFullScreenVideoAd());
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1686740059660L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        long l5 = System.currentTimeMillis() - l;
        if (l5 > 1686740059660L) {
            System.out.println(l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long l = System.currentTimeMillis();
        long l4 = System.currentTimeMillis() - l;
        if (l4 > 1686740059660L) {
            System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }


    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        // Showing needs three things: a loaded ad, the SDK still reporting that ad as enabled, and
        // a non-null activity. If any is missing, nothing is shown and no listener callback fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached on each show call, just before
            // showFullScreenVideoAd.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                /**
                 * 广告点击回调
                 */
                @Override
                public void onAdClicked() {
                    long l5 = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long l4 = System.currentTimeMillis() - l5;
                    if (l4 > 1686740059659L) {
                        System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                /**
                 * 页面关闭回调
                 */
                @Override
                public void onPageDismiss() {
                    long l2 = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long l1 = System.currentTimeMillis() - l2;
                    if (l1 > 1686740059659L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 视频广告播放异常回调
                 */
                @Override
                public void onVideoPlayError(int i, int i1) {
                    long l4 = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long l3 = System.currentTimeMillis() - l4;
                    if (l3 > 1686740059659L) {
                        System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 广告播放完毕回调
                 */
                @Override
                public void onVideoPlayEnd() {
                    long l5 = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long l4 = System.currentTimeMillis() - l5;
                    if (l4 > 1686740059659L) {
                        System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 视频广告播放开始回调
                 */
                @Override
                public void onVideoPlayStart() {
                    long l5 = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long l4 = System.currentTimeMillis() - l5;
                    if (l4 > 1686740059659L) {
                        System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                /**
                 * 广告跳过回调
                 */
                @Override
                public void onSkippedVideo() {
                    long l5 = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long l4 = System.currentTimeMillis() - l5;
                    if (l4 > 1686740059659L) {
                        System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)   //展示全屏广告时所采用的屏幕方向是否为横屏
                    .build();
            // A mutedConfig of 0 keeps the SDK's default sound. A value of 1 disables sound, and
            // any other non-zero value enables it.
            if (mutedConfig != 0) {
                //是否将视频设置为静音
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1686740059660L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告商信息，通过反射读取广告对象内部的 AdInfo
     * @return 广告商信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long l1 = System.currentTimeMillis();
        Field mAdInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mAdInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) mAdInfoField.get(fullScreenVideoAd);
        long l = System.currentTimeMillis() - l1;
        if (l > 1686740059660L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

}
