/*
 * Native feed ad worker that reuses FeedAdWorker. The constructor passes every argument through,
 * and showing the ad is delegated to renderNativeInteraction with the Activity given to doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TtNativeAdWorker extends FeedAdWorker {
    public TtNativeAdWorker(Context context, AdSource parameter, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String mAdapterConfigKey) {
        super(context, parameter, positionConfigItem, adListener, adWorkerParams, mAdapterConfigKey);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rendering is tied to the Activity passed in, so the caller must supply the Activity
        // where the ad will appear.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740061125L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
