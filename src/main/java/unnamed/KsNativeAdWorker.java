/*
 * Loads one native ad through KsAdSDK's load manager, wraps the first returned ad for the
 * listener, and falls back to the next source when the request errors or returns nothing.
 * startLoad hands loadNativeAd to the parent's runWhenSdkReady, and the SDK's callback then sets
 * nativeAd and nativeAdData. doShow and getAdvertisersInformation depend on that state, so they
 * are meant to run only after onNativeAdLoad has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBiddingAdLoader {

    /**
     * Set only in onNativeAdLoad, so it stays null until a load succeeds.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String appKey) {
        super(context, loadSource, requestInfo, adListener, adWorkerParams, appKey);
    }

    @Override
    protected void startLoad() {
        long s = System.currentTimeMillis();
        // The request goes through the parent's runWhenSdkReady instead of being made directly.
        runWhenSdkReady(()->{
            loadNativeAd();
        });
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059661L) {
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private  void loadNativeAd(){
        long s = System.currentTimeMillis();
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long s = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                 try {
                    // loadNext runs before loadFailStat, so the fallback to the next source starts
                    // before the error code and message are recorded.
                    loadNext();
                    loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
                }finally {
                    long e = System.currentTimeMillis() - s;
                    if (e > 1686740059661L) {
                        System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }

                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ksNativeAds) {
                long s = System.currentTimeMillis();
                try {
                    // A null list, an empty list and a null first entry all count as no fill: the
                    // next source is tried, the failure is recorded, and nativeAd and the listener
                    // are left untouched. Only index 0 is ever used, so any extra ads are ignored.
                    if (ksNativeAds == null || ksNativeAds.isEmpty() || ksNativeAds.get(0) == null) {
                        //无填充
                        loadNext();
                        loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return;
                    }
                    nativeAd = ksNativeAds.get(0);
                    // The request id is taken from the ad's media extra info before the wrapper is
                    // built and the listener is notified.
                    recordPlacementRequestId(nativeAd.getMediaExtraInfo());
                    // The inherited nativeAdData is filled before onAdLoaded, so the listener is
                    // only told once a wrapper exists. The wrapper gets the same listener, which
                    // may be null.
                    nativeAdData = new KsNativeAdWrapper(nativeAd, adListener);
                    if(KsNativeAdWorker.this.adListener != null){
                        KsNativeAdWorker.this.adListener.onAdLoaded();
                    }
                } finally {
                    long e = System.currentTimeMillis() - s;
                    if (e > 1686740059661L) {
                        System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            }
        });
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059661L) {
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059661L) {
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Always true, with no check against the loaded ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long s = System.currentTimeMillis();
        // The activity argument is not used here, and rendering is left to renderNativeView.
        renderNativeView();
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059661L) {
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long s = System.currentTimeMillis();
        // If no ad has loaded, nativeAd.getClass() throws NullPointerException. getDeclaredField
        // searches only the runtime class, not its superclasses, so a missing field raises
        // NoSuchFieldException through throws Throwable.
        try {
            // Reads the SDK's internal ad info from the loaded native ad via reflection
            Field adInfoField = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Without this call, reading a private field would throw IllegalAccessException.
            adInfoField.setAccessible(true);
            // If the field holds something other than AdInfo, the cast throws ClassCastException.
            return (AdInfo) adInfoField.get(nativeAd);
        } finally {
            long e = System.currentTimeMillis() - s;
            if (e > 1686740059661L) {
                System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

}
