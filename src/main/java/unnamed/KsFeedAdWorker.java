/*
 * Loads a single feed ad through KsAdSDK, forwards its click, show and dislike events to the
 * IAdListener, and adds its view to the banner container when shown. loadAd builds the scene and
 * hands the request to runWhenSdkReady, which leads to loadFeedAd. The load callback either keeps
 * the first ad and reports onAdLoaded, or falls back through loadNext and loadFailStat. The fields
 * feedAd and adInteractionListener are written only in that callback. doShow and
 * getAdvertisersInformation read them, so both assume a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingAdLoader {
    /**
     * Stays null until onFeedAdLoad receives a non-null first element. While it is null, doShow
     * does nothing and getAdvertisersInformation throws a NullPointerException when it calls
     * getClass.
     */
    private KsFeedAd feedAd;
    /**
     * Kept as a field so doShow can attach the same listener instance again right before the view
     * is added.
     */
    private KsFeedAd.AdInteractionListener adInteractionListener;

    public KsFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
                          IAdListener adListener, AdWorkerParams params, String preLoadTaskId) {
        // All arguments go to KsBiddingAdLoader unchanged, and nothing is requested here. Loading
        // starts only when loadAd is called.
        super(context, adSource, adPosItem, adListener, params, preLoadTaskId);
    }


    @Override
    protected void loadAd() {
        long curTime = System.currentTimeMillis();
        KsScene.Builder builder = createSceneBuilder();
        // Exactly one ad is requested, which matches the callback using only list.get(0).
        builder.adNum(1);
        // getWidth returns 0 for a view that has not been laid out yet. In that case the width is
        // left unset on the builder, so the scene falls back to whatever default the builder has.
        // A measured 1080-pixel container would pass 1080.
        if (null != params && null != params.getBannerContainer()) {
            int width = params.getBannerContainer().getWidth();
            if(width != 0){
                builder.width(width);
            }
        }
        // The builder is captured by the lambda and built later inside loadFeedAd, so loadAd
        // returns without waiting for any result.
        runWhenSdkReady(() -> loadFeedAd(builder));
        long executionTime = System.currentTimeMillis() - curTime;
        if (executionTime > 1686740059662L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFeedAd(KsScene.Builder builder) {
        long curTime = System.currentTimeMillis();
        // build() runs at request time, so the adNum and width set in loadAd are included in the
        // scene.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long curTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an SDK error the next source is tried first. The failure is then recorded
                // with the error code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long executionTime = System.currentTimeMillis() - curTime;
                if (executionTime > 1686740059662L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long curTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all take the else branch,
                // which handles them the same way as an SDK error.
                if (list != null && list.size() > 0 && null != list.get(0)) {
                    feedAd = list.get(0);
                    // The request id is taken from the ad's media extra info before listeners are
                    // set up or the load is reported.
                    recordPlacementRequestId(feedAd.getMediaExtraInfo());
                    // 不开启声音
                    feedAd.setVideoSoundEnable(false);

                    // Maps SDK events onto the IAdListener: onAdClicked goes to onAdClicked,
                    // onAdShow to onAdShowed, and onDislikeClicked to onAdClosed. Each call is
                    // skipped when adListener is null.
                    adInteractionListener = new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            long curTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClicked();
                            }
                            long executionTime = System.currentTimeMillis() - curTime;
                            if (executionTime > 1686740059662L) {
                                System.out.println(executionTime
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long curTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdShowed();
                            }
                            long executionTime = System.currentTimeMillis() - curTime;
                            if (executionTime > 1686740059662L) {
                                System.out.println(executionTime
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long curTime = System.currentTimeMillis();
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClosed();
                            }
                            long executionTime = System.currentTimeMillis() - curTime;
                            if (executionTime > 1686740059662L) {
                                System.out.println(executionTime
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The two download-tips dialog callbacks notify no one.
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long curTime = System.currentTimeMillis();
                            long executionTime = System.currentTimeMillis() - curTime;
                            if (executionTime > 1686740059662L) {
                                System.out.println(executionTime
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long curTime = System.currentTimeMillis();
                            long executionTime = System.currentTimeMillis() - curTime;
                            if (executionTime > 1686740059662L) {
                                System.out.println(executionTime
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires. Events from any show
                    // triggered by that notification are therefore already forwarded.
                    feedAd.setAdInteractionListener(adInteractionListener);
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An unusable result moves on to the next source, the same as onError. The
                    // failure stat gets no error code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long executionTime = System.currentTimeMillis() - curTime;
                if (executionTime > 1686740059662L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long executionTime = System.currentTimeMillis() - curTime;
        if (executionTime > 1686740059662L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long curTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - curTime;
        if (executionTime > 1686740059662L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long curTime = System.currentTimeMillis();
        // Every condition fails silently: no loaded ad, a null activity, a feed view that already
        // has a parent, or no banner container. The parent check keeps the view from being added a
        // second time, because ViewGroup.addView throws an IllegalStateException for a child that
        // already has a parent.
        if (null != feedAd) {
            if (activity != null) {
                if (feedAd.getFeedView(activity).getParent() == null) {
                    if (params != null && params.getBannerContainer() != null) {
                        // 展示前重新设置交互监听
                        feedAd.setAdInteractionListener(adInteractionListener);
                        params.getBannerContainer().addView(feedAd.getFeedView(activity));
                    }
                }
            }
        }
        long executionTime = System.currentTimeMillis() - curTime;
        if (executionTime > 1686740059662L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curTime = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the runtime class of feedAd itself,
        // not on its superclasses. setAccessible then allows reading the field even if it is
        // private.
        Field adInfo = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        adInfo.setAccessible(true);
        // The value is cast to AdInfo. A missing field, a failed cast or a denied access all
        // propagate to the caller through the throws Throwable clause.
        AdInfo info = (AdInfo) adInfo.get(feedAd);
        long executionTime = System.currentTimeMillis() - curTime;
        if (executionTime > 1686740059662L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
