/*
 * Requests one Sigmob native feed ad for a position and wraps the first ad it returns in a
 * NativeAdView. loadAd builds the request, registers a load listener and loads either with the bid
 * token or without one. On success the raw ad is kept in windAd and the wrapper in nativeAdData
 * before the listener hears onAdLoaded; on an error or an empty result, control moves on through
 * loadNext and loadFailStat. doShow builds the media view and renders it, the lifecycle methods
 * pause and resume the ad's video, and destroy releases the ad and the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class NativeAdWorker2 extends SigmobBidAdLoader {
    /**
     * The SDK loader created in loadAd; destroy releases it.
     */
    private WindNativeUnifiedAd unifiedAd;
    /**
     * The first ad from a successful load; onResume, onStop and destroy use it and skip it while
     * it is null.
     */
    private WindNativeAdData windAd;

    public NativeAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String configPosId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, configPosId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The ad is reported to the framework as a feed ad.
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request uses the position id and the user id from makeRewardCallbackUserid, with
        // null as its third argument.
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // loadNext runs before the failure is recorded. The recorded text is
                // "code:message" when an error object exists, for example code 500 and message
                // timeout give "500:timeout"; otherwise it is the string the SDK supplied.
                loadNext();
                loadFailStat(windAdError != null ? windAdError.getErrorCode() + ":" + windAdError.getMessage() : s);

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> features, String s) {
                long startTime = System.currentTimeMillis();
                // Only the first ad in the list is used and any others are ignored. A null or
                // empty list is treated as a failure.
                if (features != null && features.size() > 0) {
                    windAd = features.get(0);
                    // The wrapper receives the same listener this worker notifies, so show and
                    // click events reach the same place.
                    nativeAdData = new NativeAdView(windAd, adListener);
                    if(NativeAdWorker2.this.adListener != null) {
                        NativeAdWorker2.this.adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1686740060280L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The token is used only when bidding mode is on and the token is non-empty; otherwise a
        // plain load is issued.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            unifiedAd.loadAd(bidToken);
        } else {
            unifiedAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // 创建mediaView
        ((NativeAdView) nativeAdData).createMediaView(activity);
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.INativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.INativeAdRender render) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The render is returned unchanged.
        return render;
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The base class handles resume first, and then the ad's video resumes if an ad has been
        // loaded.
        super.onResume();
        if (windAd != null) {
            windAd.resumeVideo();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long startTime = System.currentTimeMillis();
        // After the base class's stop handling, the video is paused so it does not keep playing in
        // the background.
        super.onStop();
        if (windAd != null) {
            windAd.pauseVideo();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first, then the ad data and then the loader. Each one is
        // null-checked because destroy can run before any load has finished.
        super.destroy();
        if (windAd != null) {
            windAd.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1686740060280L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
