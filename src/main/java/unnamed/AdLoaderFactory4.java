/*
 * Builds the ad loader for one ad source and ad position. The source type must match a decoded
 * constant, and then the position's numeric ad type picks one worker class, each built with the
 * same six arguments. Any other combination gives null, so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * @description: 根据输入的广告厂商，广告位类型，初始化对应的广告加载器
 */
public class AdLoaderFactory4 {
    /**
     * A null source leaves sourceType at its non-null default, so the equals check below cannot
     * throw. A null positionConfig leaves adType at -1, which matches no case.
     */
    public static AdLoader createLoader(Context contextIn, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams params, String loadFromSourceId) {
        String sourceType = "";
        int adType = -1;
        if (source != null){
            sourceType = source.getSourceType();
        }
        if (positionConfig!=null) {
            adType = positionConfig.getAdType();
        }
        AdLoader loader = null;
        // Only this one source type is handled here; any other type skips the switch and the
        // method returns null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Values with no case, such as 6, 8 or the default -1, fall through the switch and
                // leave loader null.
                switch (adType) {
                    case 1:
                        loader = new KsNativeAdWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 2:
                        loader = new KsFullScreenVideoWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 3:
                        loader = new KsRewardVideoWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 4:
                        loader = new KsDrawAdWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 5:
                        loader = new KsFeedAdWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 7:
                        loader = new KsSplashAdLoader(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 9:
                        loader = new NativeInteractionAdWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 10:
                        loader = new KsInterstitialWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                    case 11:
                        loader = new KsFullScreenVideoAsRewardVideoWorker(contextIn, source, positionConfig, listener, params,loadFromSourceId);
                        break;
                }

        }


        // Null when the source type did not match or adType had no case; otherwise a new, not yet
        // started loader.
        return loader;
    }

}
