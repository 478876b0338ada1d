/*
 * Wraps the Baidu splash ad SDK as one loader in an ad mediation flow. loadAfterInit builds
 * screen-sized request parameters, creates a SplashAd and starts loading. The SDK listener then
 * reports results back through adListener and through the base loader's stats and fallback. Once
 * the ad is cached, a bidding loader records its ECPM price; when the ad is presented, a win is
 * reported to the SDK, while biddingECPMLoss reports a loss instead. doShow relies on a prior
 * load, and destroy releases the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduSplashAdapter extends BaseAdLoader {

    /**
     * Assigned only in loadAfterInit and null before that, so doShow before a load would throw,
     * while biddingECPMLoss and destroy check for null.
     */
    private SplashAd splashAd;

    public BaiduSplashAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        // Width and height are the configuration's dp sizes, not pixels, and the three extras are
        // passed to the SDK as key-value pairs.
        RequestParameters requestParameters = buildBaiduRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The SDK object gets the application context rather than the context passed to the
        // constructor.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdFailed(String s) {
                // A failure is logged with the SDK message and counted, then loadNext hands the
                // slot to the next source, so adListener gets no load event from this loader.
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdCacheSuccess() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a bidding loader reads the price; parseEcpm turns the level the SDK reports
                // into a number, which setCurADSourceEcpmPrice stores for comparison with other
                // sources.
                if (BaiduSplashAdapter.this.isBidding()) {
                    double price = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The ad counts as loaded only once it is cached, because onADLoaded does nothing.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onLpClosed() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdPresent() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // Presentation is treated as the bid win, so the SDK is told it succeeded at
                    // its own ECPM level every time onAdPresent fires.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduSplashAdapter.this.adListener != null) {
                    BaiduSplashAdapter.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        // The app SID comes from the global config and is set after construction but before load.
        splashAd.setAppSid(com.telmeno.core.adcore.core.AdCoreConfig.getInstance().getBaiduAppSid());
        splashAd.load();
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        // Reads a named field of SplashAd and then a named field of that object to return the
        // SDK's inner ad instance; if either field is missing, the reflection error leaves through
        // the throws clause.
        com.baidu.mobads.sdk.internal.dn object = ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object realProd = ReflectUtils.reflect(object)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return realProd;
    }

    /**
     * 竞败上报
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        // Base handling runs first, and the SDK loss report goes out only if a load created
        // splashAd, carrying this loader's ECPM status and a map built from the loader passed in.
        super.biddingECPMLoss(loser);
        if (splashAd != null) {
            String loseEcpm = getEcpmStatus();
            HashMap<String, Object> reportHashMap = buildReportMap(loser);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportHashMap.toString());
            splashAd.biddingFail(loseEcpm, reportHashMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container there is nowhere to place the splash, so the error is logged and
        // toasted and show is skipped, with no failure callback to adListener.
        if (params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLogger.logError(AD_LOG_TAG, msg);
            debugToast(msg);
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Only delegates to the base class, so the result is the same as not overriding.
        return super.isSupportCalculateECPM();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK object is destroyed after base cleanup, guarded because a load may never have
        // run.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
