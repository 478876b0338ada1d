/*
 * Banner loader built on the Baidu AdView whose load step never requests a banner: loadAfterInit
 * records a failure with code -100 and passes control to the next loader with loadNext. Display
 * goes through the banner container from params, which attachAdView fills while hidden and doShow
 * later makes visible. attachAdView must therefore run before doShow for anything to appear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private AdView adView;

    public BannerAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position
            , IAdListener adListener, AdWorkerParams params, String sid) {
        super(context, source, position, adListener, params, sid);
    }

    @Override
    protected void loadAfterInit(){
        long start = System.currentTimeMillis();
        // The failure is recorded before loadNext, so this loader's failure is reported before the
        // chain moves on to the next loader.
        loadFailStat(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
        loadNext();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060022L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void attachAdView(){
        long start = System.currentTimeMillis();
        // The container is hidden first, so the view added next fills it at MATCH_PARENT in both
        // directions but stays invisible until doShow sets it to VISIBLE.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060022L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // This only changes the container's visibility and does not use the activity, so it shows
        // nothing unless a view was added to the container earlier.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060022L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060022L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // All cleanup is left to AdLoader.destroy; the view added to the container is not removed
        // here.
        super.destroy();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060022L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
