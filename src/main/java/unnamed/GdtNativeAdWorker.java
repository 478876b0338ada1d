/*
 * Loads one native unified ad through the com.qq.e SDK, keeps it for bidding and display, and
 * forwards lifecycle events to it. loadAd picks a constructor by whether a bid token exists and
 * requests one item; the SDK then calls back into the anonymous listener. On success the first
 * item goes into nativeAd, its price and request id are applied, and it is wrapped as nativeAdData
 * before adListener.onAdLoaded fires. On failure the worker reports and moves on with loadNext.
 * Later calls such as doShow, reportWin, reportLoss, onResume and onDestroy act only on what that
 * callback stored.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends GdtBiddingAdLoader {
    /**
     * Raw SDK item from the latest successful load, null until onADLoaded runs; most methods check
     * it for null before use, but getAdExtraJson does not.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Returns the JSON pulled out of the loaded ad by getAdExtraJson, so it throws whatever that
     * method throws, for example when no ad has loaded yet.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adExtra = getAdExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adExtra;
    }

    public GdtNativeAdWorker(Context ctx, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSize) {
        super(ctx, sdkSupplier, positionConfigItem, adListener, adWorkerParams, adSize);
    }

    /**
     * Only starts the request: it returns right after loadData, and the result arrives later
     * through onNoAD or onADLoaded.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The failure is reported through sendTrackingRequest before control passes to the
                // next source.
                GdtNativeAdWorker.this.sendTrackingRequest("", 0, 3);
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // loadNext is called before the failure statistic is recorded, so the next source
                // is tried first.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //加载成功，nativeADDataRefList：广告对象的数据列表
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeADDataRefList) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as no fill; unlike onNoAD, it only calls loadNext,
                // with no tracking request and no failure statistic.
                if (nativeADDataRefList == null || nativeADDataRefList.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740061159L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first item is used, matching the single item requested by loadData(1).
                nativeAd = nativeADDataRefList.get(0);
                // The SDK's own eCPM value and level feed the bidding price used later by
                // reportWin and reportLoss.
                applyEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                applyRequestIdFromMap(nativeAd.getExtraInfo());
                // mutedConfig 0 leaves videoOption null, so the SDK default applies; 1 mutes both
                // autoplay and the detail page; any other nonzero value, for example 2, gives
                // autoPlayMuted false and unmutes both.
                VideoOption videoOption = null;
                if (mutedConfig != 0) {
                    boolean autoPlayMuted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(autoPlayMuted)
                            .setDetailPageMuted(autoPlayMuted).build();
                }
                // This wrapper, not the raw item, is what doShow sets listeners on and what
                // rendering uses.
                nativeAdData = new TencentNativeAd(nativeAd, videoOption, sceneAdId,
                        getSource().getSourceType(), positionId, adListener);
                // loadSucceed is set before the listener is told, so code run inside onAdLoaded
                // already sees the loaded state.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740061159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD nativeUnifiedAD;

        // A null or empty bidToken selects the plain constructor; otherwise the token is passed so
        // the load follows the bidding result.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, listener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, listener,
                    bidToken);
        }
        // Requests a single ad item.
        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports that this ad can be cached.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports that eCPM can be calculated, using the price applied in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        //监听器信息
        if (nativeAdData != null) {
            // Replaces the wrapper's listener with a composite built around adListener; onAdShowed
            // only calls the parent behavior. If nativeAdData is null, this step is skipped but
            // rendering below still runs.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740061160L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends winningPrice to the SDK; does nothing if no ad has loaded.
     */
    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(winningPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The parent's resume runs before the SDK item is resumed.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The parent's teardown runs before the SDK item is destroyed.
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns early when no ad has loaded; otherwise logs the source type, position, ritId and
     * price, then sends a loss notice with secondBidPrice, the constant 1 and ritId.
     */
    @Override
    protected void reportLoss(String ritId, int secondBidPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeAd == null) {
            return;
        }
        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ritId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondBidPrice);
        nativeAd.sendLossNotification(secondBidPrice, 1, ritId);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射逐层读取广告对象内部字段，取得其中的 JSON 数据
    protected JSONObject getAdExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        NativeUnifiedADData ad = this.nativeAd;
        // First step: a field declared on the ad object's own class; if nativeAd is null, this
        // throws before any field is read.
        Object fieldValue = ReflectUtils2.getFieldValue(ad, ad.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedFieldValue = ReflectUtils2.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the nested object's class, because
        // getFieldValue is given that exact class to search.
        Object adExtra = ReflectUtils2.getFieldValue(nestedFieldValue, nestedFieldValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Throws ClassCastException if the final field holds anything other than a JSONObject.
        return (JSONObject) adExtra;
    }
}
