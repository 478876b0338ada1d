/*
 * Adapts the GDT unified interstitial SDK to a bidding-capable loader. loadAd builds a
 * UnifiedInterstitialAD for the inherited activity, with a bid token when one is set, and starts
 * loading. The SDK listener turns no-fill, receive, exposure, click and close events into calls on
 * the shared adListener and on the base class's fallback and stats hooks. After a load, doShow
 * displays the ad, reportWin and reportLoss pass auction results to the SDK object, and destroy
 * releases it. extractExtraInfo reads a JSON object out of that object's internals by reflection.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通插屏v2版本
 */
public class UnifiedInterstitialWorker extends GdtBiddingAdLoader {

    /**
     * Assigned on each loadAd that has an activity, and null before that. reportLoss, reportWin,
     * doShow, applyVideoOption and destroy check it for null; extractExtraInfo does not.
     */
    private UnifiedInterstitialAD interstitialAd;

    public UnifiedInterstitialWorker(Context context, AdSource adSource,
                                     PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adWorkerListener, AdWorkerParams params,String extra) {
        super(context, adSource, positionConfigItem, adWorkerListener, params,extra);
    }


    /**
     * Reports a lost auction to the SDK, passing the winner's price, a reason argument of 1 and
     * the winner's ad network id. It does nothing if no SDK object was ever created.
     */
    @Override
    protected void reportLoss(String winnerAdnId, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null) {
            // Logs the source type, position id, winning network id and winning price before the
            // notification is sent.
            Logger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerAdnId+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerAdnId);

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Construction below needs an activity. Without one, the loader moves straight on to the
        // next source with loadNext and records the failure message. In debug mode it also shows a
        // toast with the scene ad id and the message.
        if (activity == null) {

            
            String msg = StringDecoder.decode(new byte[]{},new byte[]{});
            Logger.logInfo(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if(AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context,StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + msg,Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740061167L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returns before the listener or SDK object is created, so interstitialAd keeps
            // whatever value it had before.
            return;
        }
        UnifiedInterstitialADListener interstitialAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                sendTrackingRequest("",0,3);
                 loadNext();
                 loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestIdFromMap(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logged with a null tag, unlike the other callbacks, then forwarded as onAdClosed.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();

                Logger.logInfo(null,StringDecoder.decode(new byte[]{},new byte[]{}));
              
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061166L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // With an empty or null bid token the plain constructor is used. Otherwise the token goes
        // to the bidding constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialAdListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialAdListener,null, bidToken);
        }
        // Applies the muted setting before loadAD so it covers the ad being loaded. doShow applies
        // it again before display.
        applyVideoOption();
        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always true, matching the ECPM this loader reads from the SDK in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the inherited winningPrice to the SDK. It is a no-op if no ad was created.
     */
    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null) {
            interstitialAd.sendWinNotification(winningPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reapplies the video option, then shows the ad on the activity passed in, which may differ
     * from the one used to load it. It does nothing when loadAd never built an ad.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mutedConfig 0 leaves the SDK's video defaults untouched. 1 mutes both autoplay and the
     * detail page, and any other nonzero value, for example 2, unmutes both.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            if (mutedConfig != 0) {
                boolean isMuted = mutedConfig == 1;
                VideoOption videoOption =
                        new VideoOption.Builder().setAutoPlayMuted(isMuted)
                                .setDetailPageMuted(isMuted)
                                .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base-class cleanup runs first, then the SDK object is destroyed if one exists. The field is
     * not cleared afterwards.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns the JSON from extractExtraInfo unchanged. Any reflection failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject info = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    // Reads the SDK's internal ad data through a chain of reflective field lookups.
    @SuppressWarnings("JavaReflectionMemberAccess")
    protected JSONObject extractExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The first lookup starts two superclass levels above the ad's runtime class. Each of the
        // next five uses the runtime class of the value just read. interstitialAd must be
        // non-null, and if any step returns null, the following getClass call throws a
        // NullPointerException.
        Object handle = ReflectUtils2.getFieldValue(
                interstitialAd,
                interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );
        handle = ReflectUtils2.getFieldValue(
                handle,
                handle.getClass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );
        handle = ReflectUtils2.getFieldValue(
                handle,
                handle.getClass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );
        handle = ReflectUtils2.getFieldValue(
                handle,
                handle.getClass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );

        handle = ReflectUtils2.getFieldValue(
                handle,
                handle.getClass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );

        handle = ReflectUtils2.getFieldValue(
                handle,
                handle.getClass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );

        // The last field is read from the superclass of the final object and cast to JSONObject. A
        // value of any other type throws a ClassCastException.
        JSONObject info = (JSONObject) ReflectUtils2.getFieldValue(
                handle,
                handle.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{},new byte[]{})
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061167L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
    
}
