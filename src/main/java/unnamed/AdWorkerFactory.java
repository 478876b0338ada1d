/*
 * Picks and builds the ad loader for one ad position. It reads the source type from the ad source
 * and the numeric ad type from the position config item. Only when the source type equals one
 * decoded constant does it map the ad type to a worker class, passing all six arguments through
 * unchanged. Any other source type, or an ad type with no case, leaves the result null, so callers
 * must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                  IAdListener adWorkerListener, AdWorkerParams params,String extraParams) {
        long startTime = System.currentTimeMillis();
        AdLoader worker = null;
        // A null source becomes an empty type string and a null config item becomes -1, so neither
        // null throws here. -1 matches no case below, so it always yields null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                // Each case builds a different worker class, for example 9 gives
                // UnifiedInterstitialWorker and 10 gives BannerAdWorker. Types with no case, such
                // as 1, 2, 4 or 5, leave worker null.
                switch (adType) {
                    case 22:
                        worker = new GdtNativeAdWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 23:
                        worker = new RewardVideoWorker2(context, adSource, configItem, adWorkerListener, params,extraParams );
                        break;
                    case 9:
                        worker = new UnifiedInterstitialWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 10:
                        worker = new BannerAdWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 3:
                        worker = new SplashAdWorker2(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 12:
                        worker = new GdtFullScreenAdWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 13:
                        worker = new GdtInterstitialAdWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;


                    case 8:
                        worker = new TencentRewardVideoWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 7:
                        worker = new TencentNativeAdWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;

                    case 6:
                        worker = new SplashWorker(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;
                    case 11:
                        worker = new GdtExpressBanner(context, adSource, configItem, adWorkerListener, params,extraParams);
                        break;

                }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The worker is only constructed here; no load is started, so the caller still has to
        // trigger loading on the returned object.
        return worker;

    }


}
