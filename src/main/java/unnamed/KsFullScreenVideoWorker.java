/*
 * Loads and shows a full-screen video ad through KsAdSDK, as one source in the ad core's chain of
 * sources. loadAd passes the request to runWhenSdkReady. When the load succeeds, the first ad is
 * kept in fullScreenVideoAd and adListener hears onAdLoaded. When it fails, or the list holds no
 * usable ad, loadNext is called and loadFailStat records why. doShow and getAdvertisersInformation
 * both read the stored ad, so both depend on a load having succeeded first. doShow also turns the
 * SDK's play, click and dismiss events into IAdListener callbacks.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KsBiddingAdLoader {

    /**
     * Written only by onFullScreenVideoAdLoad. It stays null until a load succeeds, and doShow
     * then returns without doing anything.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected void loadAd() {
        // This is a method reference, so the load starts when runWhenSdkReady calls it, not at
        // this line.
        runWhenSdkReady(this::loadFullScreenVideoAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    private void loadFullScreenVideoAd() {
        // The scene comes from createSceneBuilder. The listener's callbacks pick between reporting
        // a loaded ad and passing the request on to the next source.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The chain moves on to the next source before the failure is recorded. The
                // recorded reason is the code and the message joined together.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            // Left empty, because only onFullScreenVideoAdLoad acts on the result.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first entry all
                // take the else branch, the same way onError goes: loadNext, then loadFailStat.
                if (list != null && list.size() > 0 && list.get(0) != null){
                    fullScreenVideoAd = list.get(0);
                    recordPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // With no listener, the ad is still stored and can be shown, but nobody hears
                    // that it loaded.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns silently when no ad is stored, when the SDK reports the ad as no longer enabled,
        // or when there is no activity. In that case adListener hears neither a show nor a
        // failure.
        if(fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null){
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is set before showFullScreenVideoAd, so events from this show reach
            // adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // Dismissal reports onRewardFinish first and onAdClosed second, whether
                        // the video ended or was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Play errors are only logged, and adListener hears nothing about them.
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // onAdShowed is tied to the video starting to play, not to
                        // showFullScreenVideoAd returning.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onSkippedVideo();
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
    }

    public KsFullScreenVideoWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem mPositonConfigItem, IAdListener adListener, AdWorkerParams requestParameter, String contentId) {
        super(ctx, adsource, mPositonConfigItem, adListener, requestParameter,contentId);
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the SDK's internal ad info field through reflection
        Field mDrawADField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField looks only at the ad's own runtime class and throws
        // NoSuchFieldException if the field is absent. A null fullScreenVideoAd fails earlier, at
        // getClass. The cast throws ClassCastException if the field holds something other than an
        // AdInfo.
        mDrawADField.setAccessible(true);
        return (AdInfo) (mDrawADField.get(fullScreenVideoAd));
    }
}
