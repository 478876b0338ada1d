/*
 * Loads a Baidu feed ad for one ad position and exposes it to the shared loader machinery as a
 * native ad that the app renders itself. The loader runs in a fixed order. loadAfterInit requests
 * ads through a BaiduNativeManager built in the constructor. The asynchronous onNativeLoad
 * callback stores the first response in nativeResponse and wraps it in nativeAdData. doShow later
 * renders that data. In bidding mode the stored response also reports the auction result back to
 * Baidu: a loss through biddingECPMLoss, or a win when the ad is first shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends BaseAdLoader {
    /**
     * Holds the first response of the latest successful load; it stays null until onNativeLoad
     * succeeds, so the loss report, the show-time win report and fetchAdObject all depend on a
     * prior load.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader instance and reused for every loadAfterInit call.
     */
    private BaiduNativeManager baiduNativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class answer unchanged.
        long j = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - j;
        if (l > 1686740060015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, params, adSourceId);
        // Uses the inherited positionId, which can only be read after super(...) has returned.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * 百度用自己的给出的方法加载
     */
    @Override
    protected void loadAfterInit() {
        long j = System.currentTimeMillis();
        // The request parameters come from the inherited builder, so any targeting they carry is
        // shared with other Baidu loaders.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The app sid is applied to the manager on every load, just before the request, so the
        // value currently held by AdCoreConfig is always the one used.
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and takes the same loadFailStat then
                // loadNext path as onNativeFail and onNoAd.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long l = System.currentTimeMillis() - j;
                    if (l > 1686740060014L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                // In bidding mode the SDK's ECPM level string is turned into a number by parseEcpm
                // and recorded as this source's price, so it can be compared with other sources.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 takes the BaiduNativeAd2 wrapper, which also receives the context.
                // For that style the response must be an XAdNativeResponse so that its video can
                // be preloaded. Every other style uses the plain BaiduNativeAd wrapper.
                if (nativeResponse.getStyleType() == 37) {
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                    // 预加载视频素材
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener may use it
                // straight away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - j;
                if (l > 1686740060014L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long j = System.currentTimeMillis();
                // The failure text is the numeric reason joined to the SDK message, and the same
                // string is both logged and passed to loadFailStat.
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long l = System.currentTimeMillis() - j;
                if (l > 1686740060014L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long j = System.currentTimeMillis();
                // Handled exactly like onNativeFail: the reason and message are joined, logged,
                // recorded as a load failure, and then loadNext is called.
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long l = System.currentTimeMillis() - j;
                if (l > 1686740060014L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long j = System.currentTimeMillis();
                // The video download and landing-page callbacks only write a log entry and change
                // no state.
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - j;
                if (l > 1686740060014L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - j;
                if (l > 1686740060014L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long j = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - j;
                if (l > 1686740060014L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - j;
        if (l > 1686740060015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long j = System.currentTimeMillis();
        // Reads a field of nativeResponse by reflection, with a field name supplied by
        // StringDecoder. Any reflection failure propagates to the caller as a Throwable.
        Object reflect = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - j;
        if (l > 1686740060015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reflect;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long j = System.currentTimeMillis();
        long l = System.currentTimeMillis() - j;
        if (l > 1686740060015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports this loader as a feed source.
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long j = System.currentTimeMillis();
        // The base class handling runs first, whether or not an ad was ever loaded.
        super.biddingECPMLoss(winAdLoader);
        // The loss is reported to Baidu only when a response exists, since biddingFail is a method
        // of the stored response.
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // The extra parameters describe the winning loader, and their map is logged together
            // with the status before being sent.
            HashMap extParams = buildReportMap(winAdLoader);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + extParams.toString());
            nativeResponse.biddingFail(ecpmStatus, extParams);
        }
        long l = System.currentTimeMillis() - j;
        if (l > 1686740060015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示时监听曝光，竞价广告曝光后上报竞价成功
     */
    @Override
    protected void doShow(Activity act) {
        long j = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The replacement listener forwards every callback to the original adListener and adds
            // the bidding win report on exposure. It is installed before renderNativeView runs.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long j = System.currentTimeMillis();
                    // The original listener is notified first, and only then is the win reported
                    // to Baidu.
                    super.onAdShowed();
                    // The win is reported only for bidding loads with a stored response, and the
                    // ECPM level string is passed back to Baidu as it was received.
                    if (BaiduFeedAd.this.isBidding() && null != nativeResponse) {
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - j;
                    if (l > 1686740060015L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Style 2 selects self-rendering, and it must be set before renderNativeView is called.
        adStyle = 2;//自渲染
        renderNativeView();
        long l = System.currentTimeMillis() - j;
        if (l > 1686740060015L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
     }
}
