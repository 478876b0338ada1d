/*
 * Maps a position item's integer ad type to the CSJ loader class that handles it, after checking
 * that the ad source really is CSJ. createAdLoader is the single entry point. It rejects a missing
 * source, a non-CSJ source type or a missing item, then switches on item.getAdType() and builds
 * the loader with the same six arguments in every case.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.CsjSource;

/**
 * The CSJ (Pangle) loader of an item of a position, by the item's ad type; null when the source is not CSJ's or the
 * type is not one of these. FullScreenVideoWorker2 is FullScreenVideoWorker under another name (both a full-screen
 * video reported as a rewarded one): type 10 takes the fuller FullScreenVideoWorker.
 */
public class CsjAdLoaderFactory {
    /**
     * Ad type codes as carried by PositionConfigItem.getAdType(). Each value from 1 to 17 has
     * exactly one case in createAdLoader, so a new type needs both a constant here and a case
     * there.
     */
    public static final int NATIVE = 1;
    public static final int NATIVE_INTERACTION = 2;
    public static final int SPLASH = 3;
    public static final int REWARD_VIDEO = 4;
    public static final int FEED = 5;
    public static final int FEED_INTERACTION = 6;
    public static final int FEED_SPLASH = 7;
    public static final int FULL_VIDEO = 8;
    public static final int FULL_VIDEO_INTERACTION = 9;
    public static final int FULL_VIDEO_REWARD = 10;
    public static final int NATIVE_EXPRESS = 11;
    public static final int BANNER = 12;
    public static final int BANNER_45 = 13;
    public static final int INTERACTION_EXPRESS = 14;
    public static final int DRAW_EXPRESS = 15;
    public static final int DRAW_FEED = 16;
    public static final int BID_TOKEN = 17;

    /**
     * Builds a new loader on every call and caches nothing, so two calls with the same item give
     * two independent loaders; posId is handed to the loader's constructor as given.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                          IAdListener adListener, AdWorkerParams params, String posId) {
        // The type check calls equals on CsjSource.SOURCE_TYPE, so a source whose type is null
        // lands here and yields null instead of throwing.
        if (adSource == null || !CsjSource.SOURCE_TYPE.equals(adSource.getSourceType()) || item == null) {
            return null;
        }
        switch (item.getAdType()) {
            case NATIVE:
                return new NativeAdWorker(context, adSource, item, adListener, params, posId);
            case NATIVE_INTERACTION:
                return new TTNativeAdWorker(context, adSource, item, adListener, params, posId);
            case SPLASH:
                return new CsjSplashAdLoader(context, adSource, item, adListener, params, posId);
            case REWARD_VIDEO:
                return new RewardVideoWorker(context, adSource, item, adListener, params, posId);
            case FEED:
                return new FeedAdWorker(context, adSource, item, adListener, params, posId);
            case FEED_INTERACTION:
                return new TtNativeAdWorker(context, adSource, item, adListener, params, posId);
            case FEED_SPLASH:
                return new SplashAdWorker(context, adSource, item, adListener, params, posId);
            case FULL_VIDEO:
                return new FullScreenVideoAdLoader(context, adSource, item, adListener, params, posId);
            case FULL_VIDEO_INTERACTION:
                return new FullScreenVideoAdWorker(context, adSource, item, adListener, params, posId);
            case FULL_VIDEO_REWARD:
                return new FullScreenVideoWorker(context, adSource, item, adListener, params, posId);
            case NATIVE_EXPRESS:
                return new TtNativeExpressAdWorker(context, adSource, item, adListener, params, posId);
            case BANNER:
                return new ToutiaoBannerAdWorker(context, adSource, item, adListener, params, posId);
            case BANNER_45:
                return new ToutiaoBanner45AdWorker(context, adSource, item, adListener, params, posId);
            case INTERACTION_EXPRESS:
                return new PangleExpressAd(context, adSource, item, adListener, params, posId);
            case DRAW_EXPRESS:
                return new PangleExpressAd2(context, adSource, item, adListener, params, posId);
            case DRAW_FEED:
                return new TTDrawFeedAdWorker(context, adSource, item, adListener, params, posId);
            case BID_TOKEN:
                return new TtBiddingAdWorker(context, adSource, item, adListener, params, posId);
            // Any other type, such as 0 or 18, gives null, the same answer as a non-CSJ source, so
            // a caller cannot tell the two cases apart from the return value.
            default:
                return null;
        }
    }
}
