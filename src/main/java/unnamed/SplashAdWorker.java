/*
 * Reuses the feed ad worker for splash positions and reports SPLASH as its source type. When the
 * request parameters carry a banner container, the ad is drawn into that container through a
 * BannerContainerRender instead of the parent's wrapper; otherwise the parent's wrapping applies.
 * The worker keeps at most one such render, destroying the previous one whenever a new one is made
 * and again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker extends FeedAdWorker {

    /**
     * Latest container render made by wrapperRender; null when no container was given or after
     * destroy.
     */
    private BannerContainerRender bannerView;

    public SplashAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String tag) {
        super(context, sourceConfig, positionConfigItem, adListener, params, tag);
    }

    /**
     * When a container exists the incoming render is not used; the new render is built from the
     * application and the container alone.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long start = System.currentTimeMillis();
        ViewGroup container = null;
        // params may be null; then container stays null and the parent's wrapper is returned.
        if (params != null) {
            container = params.getBannerContainer();
        }
        if (container == null) {
            INativeAdRender wrapperRender = super.wrapperRender(render);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686740061131L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        BannerContainerRender bannerRender = new BannerContainerRender(application, container);
        // The old render is destroyed before it is replaced, so only the newest one stays alive.
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        this.bannerView = bannerRender;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerRender;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061131L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // Parent cleanup runs first; the banner render is then destroyed and cleared, so a second
        // destroy skips it.
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740061132L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
