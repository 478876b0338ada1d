/*
 * A banner worker that differs from ToutiaoBannerAdWorker only in the express height it sets.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ToutiaoBanner45AdWorker extends ToutiaoBannerAdWorker {

    public ToutiaoBanner45AdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String adPlaceId) {
        super(ctx, sourceConfig, positionConfigItem, adListener, requestInfo, adPlaceId);

        // Assigned after super returns, so it replaces whatever the parent set. Anything the
        // parent's constructor did with the height used the earlier value.
        expressHeight = 45;
    }


}
