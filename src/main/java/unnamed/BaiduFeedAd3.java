package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Baidu's self-render feed of type 10 (AdLoaderFactory2): the files hold no other behaviour for it than its name, so
 * it loads and shows as the self-render feed {@link BaiduFeedAd}.
 */
public class BaiduFeedAd3 extends BaiduFeedAd {

    public BaiduFeedAd3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, params, adSourceId);
    }
}
