/*
 * Chooses an AdLoader for one ad source and position config. It reads the source type and the ad
 * type. Only when the source type equals one fixed string are ad types 1 to 4 mapped to an
 * interstitial, reward-video, splash or native worker, each built from the same six arguments. Any
 * other source type or ad type leaves the result null, so callers must check for null before using
 * the loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        // A null source becomes an empty type string and a null config becomes ad type -1, so
        // nothing below dereferences null; -1 matches no case, so null is returned.
        String source = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        if (source.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            // No default branch: for example, ad type 5 with a matching source still returns null.
            switch (adType) {
                case 1:
                    adLoader = new SigmobInterstitialWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, posId);
                    break;
                case 2:
                    adLoader = new RewardVideoAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, posId);
                    break;
                case 3:
                    adLoader = new SplashAdWorker3(context, adSource, positionConfigItem, adListener, adWorkerParams, posId);
                    break;
                case 4:
                    adLoader = new NativeAdWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams, posId);
                    break;
            }
        }
        {
            // Timing block: the elapsed milliseconds are printed with a suffix only when they
            // exceed the fixed threshold, and the returned loader is not affected.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060281L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return adLoader;
    }

}
