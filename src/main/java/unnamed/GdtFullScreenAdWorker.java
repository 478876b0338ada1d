/*
 * Wraps a full-screen interstitial ad from the qq.e ads SDK as a bidding ad source. The base
 * loader calls loadAd, which builds one listener and creates the SDK ad object. The listener turns
 * SDK callbacks into the shared IAdListener events. Once loading succeeds, the same interstitialAD
 * field is used by doShow, reportWin, reportLoss, destroy and the reflective advertiser lookup.
 * None of those later calls does anything useful until loadAd has got past its activity check and
 * assigned that field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * The interstitialAD field is the state every method below shares. It stays null when loadAd stops
 * early because there is no activity, so each method that uses it either checks for null first or,
 * like getAdvertiserInfo, needs a loaded ad.
 */
public class GdtFullScreenAdWorker extends GdtBiddingAdLoader {

    /**
     * Assigned only in loadAd, each time a load is attempted; a second loadAd replaces the
     * reference without destroying the earlier SDK object.
     */
    private UnifiedInterstitialAD interstitialAD;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The elapsed time since startTime is compared with a fixed threshold, and a decoded
        // suffix is printed only when the threshold is exceeded. The same timing pattern ends
        // almost every method and callback below and has no effect on results.
        final long startTime = System.currentTimeMillis();
        // Delegates to getAdvertiserInfo, so any reflection failure, or an NPE when no ad has been
        // created yet, propagates to the caller as the declared Throwable.
        final JSONObject result = getAdvertiserInfo();
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * All arguments go unchanged to GdtBiddingAdLoader, which supplies the context, activity,
     * positionId, bidToken, mutedConfig and listener fields used below.
     */
    public GdtFullScreenAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adType) {
        super(ctx, adSource, positionConfigItem, adListener, params, adType);
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // Without an activity the SDK ad cannot be constructed. The load is therefore failed at
        // once, and interstitialAD keeps its previous value.
        if (activity == null) {
            String cause = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(AD_LOG_TAG, cause);
            // loadNext moves the waterfall to the next source before the failure is recorded. This
            // is the same order used in onNoAD.
            loadNext();
            loadFailStat(cause);
            // The toast appears only in debug builds and shows the scene id together with the
            // failure cause.
            if (AdCoreConfig.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+" "+cause, Toast.LENGTH_SHORT).show();
            }

            final long __cost_time__ = System.currentTimeMillis() - startTime;
            if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The return keeps the code from reaching the constructor below with a null activity.
            return;
        }
        // One listener instance serves the whole life of this ad. Load, exposure, click and close
        // callbacks all arrive here and are forwarded to adListener whenever adListener is not
        // null.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                final long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Price data is read from the SDK object just after it reports a fill.
                // applyEcpmPrice and applyRequestIdFromMap therefore have their inputs before
                // adListener learns the ad is loaded and any bidding comparison starts.
                applyEcpmPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyRequestIdFromMap(interstitialAD.getExtraInfo());
                // loadSucceed is set before onAdLoaded, so code reacting to that event already
                // sees the ad as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a fill. Video events from earlier
                // loads are therefore not observed, and the attachment is repeated on every
                // receive.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        final long startTime = System.currentTimeMillis();
                        // The parameter l, passed in by the SDK, is appended to the log line as
                        // is.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoStart() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The completion of playback is the only video event forwarded to
                        // adListener. The other media callbacks just log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        final long startTime = System.currentTimeMillis();
                        // The error message and code are appended only when adError is non-null;
                        // otherwise an empty string is appended.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        final long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long __cost_time__ = System.currentTimeMillis() - startTime;
                        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                final long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onNoAD(AdError adError) {
                final long startTime = System.currentTimeMillis();
                // The tracking request carries an empty string, 0 and 3; the values are passed
                // through as they stand.
                sendTrackingRequest("", 0, 3);
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // This advances the waterfall and then records the failure as the error code, a
                // decoded separator and the message. For example, code 5004 with message m gives
                // 5004, the separator, then m.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADOpened() {
                final long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                final long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The SDK exposure callback is what marks the ad as shown for adListener, not
                    // onADOpened, which only logs.
                    adListener.onAdShowed();
                }
                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                final long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Leaving the app is received but not forwarded.
            @Override
            public void onADLeftApplication() {
                final long startTime = System.currentTimeMillis();

                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                final long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The reward is reported on every close, whether or not onVideoComplete fired.
                    // onRewardFinish always comes before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The render success and render failure callbacks are empty. A render failure does not
            // trigger loadNext or loadFailStat.
            @Override
            public void onRenderSuccess() {
                final long startTime = System.currentTimeMillis();

                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail() {
                final long startTime = System.currentTimeMillis();

                final long __cost_time__ = System.currentTimeMillis() - startTime;
                if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // An empty or null bidToken selects the plain constructor. Otherwise the five-argument
        // form passes null as its fourth argument and then the token, so the ad is loaded against
        // that bid.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // The video option must be applied after construction, because configureVideoOption
        // returns without effect while interstitialAD is null, and before loadFullScreenAD starts
        // the request.
        configureVideoOption();
        interstitialAD.loadFullScreenAD();

        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Called only from loadAd, between construction and loading.
     */
    private void configureVideoOption() {
        final long startTime = System.currentTimeMillis();
        // 0 keeps the SDK default; 1 means muted, anything else unmuted
        if (interstitialAD != null && mutedConfig != 0) {
            // The same muted flag goes to both autoplay and the detail page, so they can never
            // differ. For example, mutedConfig 2 gives false for both.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mutedConfig == 1)
                    .setDetailPageMuted(mutedConfig == 1)
                    .build();
            interstitialAD.setVideoOption(videoOption);
        }
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();

        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void reportWin() {
        final long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            // The win notice carries winningPrice as set by the base class. If no ad was ever
            // constructed, nothing is sent.
            interstitialAD.sendWinNotification(winningPrice);
        }
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportLoss(String winAdsourceType, int reason) {
        final long startTime = System.currentTimeMillis();
        if (interstitialAD != null) {
            // The debug line records this source's type, the position, the winning source type and
            // the reason before the notice is sent.
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdsourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            // The reason and winner type are passed through; the middle argument is always 1 here.
            interstitialAD.sendLossNotification(reason, 1, winAdsourceType);
        }
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected boolean isVideo() {
        final long startTime = System.currentTimeMillis();

        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        // The base class is torn down first and the SDK object after it. The interstitialAD
        // reference is not cleared, so later calls still reach the destroyed object through the
        // null checks.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This full-screen worker reports itself as REWARD_VIDEO, which matches the onRewardFinish
        // sent on close.
        return AdSourceType.REWARD_VIDEO;
    }

    // Walks a chain of private SDK fields via reflection to reach the advertiser JSON
    protected JSONObject getAdvertiserInfo() throws Throwable {
        // Five field reads are made in a fixed order. The first uses the ad's runtime class two
        // levels up, the next three use each holder's own class, and the last uses the fourth
        // holder's direct superclass. Each field name is decoded at call time.
        final long startTime = System.currentTimeMillis();
        final Object adHolder = interstitialAD;
        // Requires that loadAd has created interstitialAD. A null reference here, or any null
        // holder further on, throws NullPointerException when getClass is called.
        final Object firstField = ReflectUtils2.getFieldValue(adHolder, adHolder.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Object firstHolder = firstField;
        final Object secondField = ReflectUtils2.getFieldValue(firstHolder, firstHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Object secondHolder = secondField;
        final Object thirdField = ReflectUtils2.getFieldValue(secondHolder, secondHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Object thirdHolder = thirdField;
        final Object fourthField = ReflectUtils2.getFieldValue(thirdHolder, thirdHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Object fourthHolder = fourthField;
        final Object result = ReflectUtils2.getFieldValue(fourthHolder, fourthHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long __cost_time__ = System.currentTimeMillis() - startTime;
        if (__cost_time__ > 1686740061162L) System.out.println(__cost_time__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the last field is not a JSONObject. A null value
        // is returned as null.
        return (JSONObject) result;
    }
}
