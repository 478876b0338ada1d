/*
 * Wraps a Wind SDK interstitial ad as a loader that reports itself as full-screen video. loadAd
 * builds a request for positionId and creates one listener that turns SDK events into adListener
 * calls and into load or show failure stats. It then attaches that listener to a new
 * WindInterstitialAd and starts loading, passing the bid token when bidding applies. doShow later
 * reuses that same ad and listener, so loadAd must run before it, and destroy releases both.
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
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

//wind interstitialVideo全屏视频
public class SigmobInterstitialWorker extends SigmobBidAdLoader{

    /**
     * Replaced by each loadAd call and kept until destroy; doShow does nothing while this is null
     * or not ready.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * One callback object serves both loading and showing; doShow re-attaches it before show, and
     * destroy sets it to null.
     */
    private WindInterstitialAdListener interstitialAdListener;

    /**
     * All arguments go straight to the base loader; no SDK object exists until loadAd runs.
     */
    public SigmobInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String preloadType) {
        super(ctx, adSource, positionConfigItem, adListener, params, preloadType);
    }

    /**
     * Always reports FULL_VIDEO, not a separate interstitial type, even though the SDK object is
     * an interstitial.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-time; if(elapsed> 1686740060279L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        // The request is keyed by positionId and the id from makeRewardCallbackUserid, with null
        // as its third argument.
        WindInterstitialAdRequest interstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        interstitialAdListener = new WindInterstitialAdListener() {
            // Preload success is only logged; adListener hears about a finished load solely
            // through onInterstitialAdLoadSuccess.
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {               //准备就绪
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis()-time; if(elapsed> 1686740060279L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Preload failure is only logged; failure stats and loadNext are driven by
            // onInterstitialAdLoadError instead.
            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis()-time; if(elapsed> 1686740060279L){System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // The single place that signals onAdLoaded; with a null adListener the event is only
            // logged.
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Playback start counts as the show event, so onAdShowed fires when the video begins,
            // not when doShow calls show.
            @Override
            public void onInterstitialAdPlayStart(String placementId) {                              //视频播放开始回调
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Playback end maps to onVideoFinish; a close without reaching the end skips this
            // call.
            @Override
            public void onInterstitialAdPlayEnd(String placementId) {                               //视频播放完成回调
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Each SDK click report is forwarded as onAdClicked with no de-duplication here.
            @Override
            public void onInterstitialAdClicked(String placementId) {
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Every close reports onRewardFinish before onAdClosed, whether or not
            // onInterstitialAdPlayEnd ran first.
            @Override
            public void onInterstitialAdClosed(String placementId) {                                //关闭回调
                long time = System.currentTimeMillis();
                    AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Calls loadNext first, then builds the message and records the load failure with
            // loadFailStat.
            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                long time = System.currentTimeMillis();
                loadNext();
                // A fixed default message is kept when windAdError is null; otherwise it becomes
                // the error code, a separator and the error's text, so a stat is recorded in both
                // cases.
                String msg = StringDecoder.decode(new byte[]{},new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadFailStat(msg);
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Unlike a load error, a play error only logs and calls showFailStat; adListener is
            // not notified and loadNext is not called.
            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {       //播放出错
                long time = System.currentTimeMillis();
                String msg = StringDecoder.decode(new byte[]{},new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                showFailStat(msg);
                long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        };
        // The listener is attached before loading so the load callbacks have a target.
        interstitialAd = new WindInterstitialAd(interstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
        // The token path needs both conditions: in bidding mode with an empty bidToken, for
        // example, the plain loadAd runs instead.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Always true, marking this loader as video for the base class.
     */
    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return true;
    }

    /**
     * Shows only when the ad exists and isReady returns true; otherwise it returns with no
     * callback and no stat. Exceptions from showing are caught and passed to showFailStat with
     * their message, which may be null.
     */
    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Setting the stored listener again before show keeps play, click and close events
                // routed to the callbacks built in loadAd.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Base cleanup runs first, then the SDK ad is destroyed if one was created, then the listener
     * is cleared; calling this before loadAd only clears the listener.
     */
    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAdListener = null;
        long elapsed = System.currentTimeMillis()-time; if(elapsed>1686740060279L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
