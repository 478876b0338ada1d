/*
 * Loads one draw-style video ad through the ad SDK's load manager, keeps it, and places its view
 * in the banner container from the worker params when shown. startLoad sends loadDrawAd through
 * runWhenSdkReady, and the SDK's DrawAdListener then either stores the first returned ad and
 * reports onAdLoaded, or hands over to the next source with loadNext and records a failure stat.
 * The loaded ad and its interaction listener are shared fields that doShow and
 * getAdvertisersInformation read later, so both depend on a successful load having happened first.
 * Clicks and impressions are forwarded to the IAdListener, while video playback events are only
 * logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 *
 * 快手 draw广告
 */

public class KsDrawAdWorker  extends KsBiddingAdLoader{


    /**
     * Passes every argument unchanged to KsBiddingAdLoader and sets up no state of its own.
     */
    public KsDrawAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String stage) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, stage);
    }


    /**
     * Null until onDrawAdLoad receives a usable list, then holds only the first ad; doShow skips
     * its work while this is null, and getAdvertisersInformation calls getClass on it without a
     * check.
     */
    private KsDrawAd drawAd;
    /**
     * Built once per successful load and attached to the ad twice, right after loading and again
     * in doShow just before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    /**
     * Issues the request with a scene built from createSceneBuilder; the result arrives later in
     * exactly one of the two DrawAdListener callbacks, so this method returns before any ad is
     * stored.
     */
    private void loadDrawAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + code + StringDecoder.a(new byte[]{}, new byte[]{}) + msg);
                // A load error hands control to the next source first, then records the failure as
                // the error code and message joined by a separator.
                loadNext();
                loadFailStat(code + StringDecoder.a(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059663L) {
                    System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onDrawAdLoad(List<KsDrawAd> ksDrawAds) {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all take the failure branch
                // below; when the list holds several ads, only the first is kept and the rest are
                // dropped.
                if (ksDrawAds != null && ksDrawAds.size() > 0 && ksDrawAds.get(0) != null) {
                    drawAd = ksDrawAds.get(0);
                    // Stores the request id taken from the ad's media extra info for this
                    // placement.
                    recordPlacementRequestId(drawAd.getMediaExtraInfo());
                    // Of these callbacks, only onAdClicked and onAdShow reach adListener; the five
                    // video playback callbacks only write a log line.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1686740059663L) {
                                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached and onAdLoaded is reported only after drawAd is
                    // set, so a caller reacting to onAdLoaded already finds the ad stored.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    // An unusable list follows the same path as onError, moving to the next source
                    // and recording a fixed failure message in place of a code.
                    loadNext();
                    loadFailStat(StringDecoder.a(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059663L) {
                    System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059663L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The load request goes through runWhenSdkReady instead of being made directly.
        runWhenSdkReady(() -> {
            loadDrawAd();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059663L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059663L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad has loaded yet or no activity is given, so a show before a
        // successful load has no effect.
        if (drawAd != null && activity != null) {
            // The view is added only when it has no parent, because Android's addView throws
            // IllegalStateException for a child that already has a parent; repeated doShow calls
            // therefore leave it where it is, and a missing params or container also skips the
            // add.
            if (drawAd.getDrawView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
                // Attaches the load-time listener again right before the view goes into the
                // container.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059663L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the ad template the SDK keeps in a private field of the draw ad
        Field templateField = drawAd.getClass().getDeclaredField(StringDecoder.a(new byte[]{}, new byte[]{}));
        templateField.setAccessible(true);
        AdTemplate template = (AdTemplate) templateField.get(drawAd);
        // Returns the first AdInfo of the template, or null when the template is null or its list
        // is empty; a null adInfoList would throw instead.
        AdInfo adInfo = template != null && template.adInfoList.size() > 0 ? template.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059663L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

}
