/*
 * Picks and builds the loader for one ad source and ad position, or returns null when none fits.
 * create reads the source's type and the position's ad type, and builds a loader only when the
 * source type matches one decoded string. In that case it maps ad types 2 through 15 to one loader
 * class each. Every loader receives the same six constructor arguments unchanged, so callers must
 * be ready for a null result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory2 {

    /**
     * translateId is forwarded as the last constructor argument of every loader, the slot the
     * loaders' own constructors call sid.
     */
    public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String translateId) {
        long start = System.currentTimeMillis();
        AdLoader worker = null;
        // A null source gives an empty source type instead of throwing, so the comparison below
        // still runs.
        String sourceType = source != null ? source.getSourceType() : "";
        // A null position gives -1, which matches no case in the switch, so no loader is built for
        // it.
        int adType = position != null ? position.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                // Ad types without a case, such as 0, 1 or 16, leave worker null; for example a
                // position whose getAdType() returns 7 gets a BannerAdLoader, while one returning
                // 16 gets null.
                switch (adType) {
                    case 2:
                        worker = new RewardVideoAdWorker(context, source, position, listener, params, translateId);
                        break;
                    case 3:
                        worker = new FullScreenVideoLoader(context, source, position, listener, params, translateId);
                        break;
                    case 4:
                        worker = new BaiduRewardVideoAsFullVideoLoader(context, source, position, listener, params, translateId);
                        break;
                    case 5:
                        worker = new BaiduSplashAdapter(context, source, position, listener, params, translateId);
                        break;
                    case 6:
                        worker = new SplashAd2(context, source, position, listener, params, translateId);
                        break;
                    case 7:
                        worker = new BannerAdLoader(context, source, position, listener, params, translateId);
                        break;
                    case 8:
                        worker = new BaiduFeedAdWorker(context, source, position, listener, params, translateId);
                        break;
                    case 9:
                        worker = new BaiduFeedAdWorker2(context, source, position, listener, params, translateId);
                        break;
                    case 10:
                        worker = new BaiduFeedAd3(context, source, position, listener, params, translateId);
                        break;
                    case 11:
                        worker = new BaiduFeedAd(context, source, position, listener, params, translateId);
                        break;
                    case 12:
                        worker = new BaiduFeedAd2(context, source, position, listener, params, translateId);
                        break;
                    case 13:
                        worker = new BaiduNativeInteractionAdWorker(context, source, position, listener, params, translateId);
                        break;
                    case 14:
                        worker = new BaiduExpressAdWorker(context, source, position, listener, params, translateId);
                        break;
                    case 15:
                        worker = new ExpressInterstitialWorker(context, source, position, listener, params, translateId);
                        break;
                }
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060024L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Null here means either the source type did not match or the ad type had no case.
        return worker;
    }

}
