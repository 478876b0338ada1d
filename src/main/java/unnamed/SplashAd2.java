/*
 * A splash-type ad loader that reuses all of ExpressInterstitialWorker's loading and showing
 * behaviour and changes only the source type it reports.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAd2 extends ExpressInterstitialWorker {
    /**
     * Passes every argument straight to ExpressInterstitialWorker and keeps no state of its own.
     */
    public SplashAd2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadListener, AdWorkerParams requestParam, String adSourceId) {
        super(context, source, positionConfigItem, loadListener, requestParam, adSourceId);
    }

    /**
     * The only override, so the framework treats this worker as a splash source while the
     * inherited code does the work.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillisEnd = System.currentTimeMillis();
        if (currentTimeMillisEnd-currentTimeMillis>1686740060017L) {
            System.out.println(currentTimeMillisEnd-currentTimeMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.SPLASH;
    }
}
