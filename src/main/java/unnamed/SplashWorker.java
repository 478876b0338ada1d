/*
 * Builds on TencentNativeAdWorker's native loading and changes only two things: which render wraps
 * the ad and the source type it reports. Each wrapperRender call with a container present creates
 * a fresh BannerContainerRender and destroys the previous one, so the worker holds at most one.
 * Without params or a container it falls back to the parent's wrapping. destroy releases the held
 * render after the parent teardown.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 开屏广告：参数中带有 Banner 容器时，渲染到该容器中。
 */
public class SplashWorker extends TencentNativeAdWorker {
    /**
     * The render created by the most recent wrapperRender call that had a container; null before
     * that and after destroy.
     */
    private BannerContainerRender bannerView;
    public SplashWorker(Context ctx, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSize) {
        super(ctx, sdkSupplier, positionConfigItem, adListener, adWorkerParams, adSize);
    }



    /**
     * A null params is treated the same as params without a banner container.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        ViewGroup contrainer = params == null ? null : params.getBannerContainer();

        if(contrainer == null){
            INativeAdRender renderResult = super.wrapperRender(render);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740061161L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return renderResult;

        }else{
            // The new render is built before the old one is destroyed, so the field is never left
            // holding a destroyed render.
            BannerContainerRender newBannerView = new BannerContainerRender(application,contrainer);
            if(bannerView != null){
                bannerView.destroy();
            }
            bannerView = newBannerView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740061161L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newBannerView;
        }
    }

    /**
     * Always returns SPLASH.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.SPLASH;
    }

    /**
     * Clears the field after destroying the render, so a second destroy call does not destroy it
     * twice.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(bannerView != null){
            bannerView.destroy();
            bannerView = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740061161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
