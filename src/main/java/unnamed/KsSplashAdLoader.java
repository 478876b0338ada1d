/*
 * Loads one splash ad through KsAdSDK once the SDK is ready, stores it, and later renders it into
 * the container held by the worker params. startLoad defers the request through runWhenSdkReady.
 * The load callback either moves on to the next source and records a failure stat, or saves the
 * ad, records its request id and notifies the listener. doShow does something only after a
 * successful load, because splashAd is set only in that callback. Events from the rendered view go
 * to the same IAdListener, and getAdvertisersInformation reads the ad's internal template by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * @description: 快手splash广告
 */
public class KsSplashAdLoader extends KsBiddingAdLoader {

    /**
     * 快手splash广告对象
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdLoader(Context contextIn, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                            IAdListener listener, AdWorkerParams params, String loadFromSourceId) {
        // All setup is left to KsBiddingAdLoader; no request is made until startLoad runs.
        super(contextIn, source, positionConfig, listener, params,loadFromSourceId);

    }

    /**
     * 加载快手splash广告
     */
    private void loadSplashScreenAd() {
        // The request uses the scene built by the base class, and its result arrives later in one
        // of the callbacks below.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The next source is tried before the failure stat is recorded; the stat text is
                // the code and message joined by a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad is handled like a load error, so the loading chain still moves on and
                // a failure is recorded.
                if(ksSplashScreenAd==null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                splashAd = ksSplashScreenAd;
                // The request id is taken from the ad's media extra info and recorded before the
                // listener hears onAdLoaded.
                recordPlacementRequestId(splashAd.getMediaExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // The load is wrapped so that it runs only when the base class reports the SDK ready.
        runWhenSdkReady(() -> loadSplashScreenAd());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped without any listener callback when no ad has loaded or the params
        // supply no container.
        if (splashAd != null && params!=null&&params.getBannerContainer()!=null) {
            showSplashView(activity, params.getBannerContainer());
        }
    }

    private void showSplashView(Activity activity, ViewGroup adContainer) {
        // getView builds the ad view and binds these callbacks, and most of them map to a single
        // IAdListener event.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // For the show-failure stat, the code and message are joined with a plain space,
                // e.g. 5 and "x" give "5 x".
                showFailStat(i + " " + s);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowEnd() {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Skipping reports onAdClosed just like onAdShowEnd, so the listener sees a
                    // close either way.
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // The view is added only when the SDK returned one; otherwise nothing appears and no
        // callback fires from this method.
        if (splashView != null) {
            adContainer.addView(splashView);
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // This needs a loaded splashAd, and it reads a private field of its runtime class by a
        // decoded name. A missing field or a null ad raises an exception that goes to the caller
        // through throws Throwable.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo info = null;
        if (null != adTemplate) {
            // Only the first AdInfo is returned; the result is null when the template is null or
            // its list is empty.
            if (adTemplate.adInfoList.size() > 0) {
                info = adTemplate.adInfoList.get(0); }
        }
        return info;
    }
}
