/*
 * Specializes the inherited native ad worker so that it shows ads by rendering native content in
 * interaction form and reports its type as interaction. The constructor passes every argument
 * unchanged to the parent, and display happens through doShow on an activity supplied by the
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends KsNativeAdWorker {

    public NativeInteractionAdWorker(Context context, AdSource mCurrentSource, PositionConfigBean.PositionConfigItem mCurrentPositonConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceKey) {
        super(context, mCurrentSource, mCurrentPositonConfig, adListener, adWorkerParams, adSourceKey);
    }

    /**
     * Display is handed entirely to the inherited renderNativeInteraction, which gets the same
     * activity, and this class keeps no state of its own.
     */
    @Override
    protected void doShow(Activity activity) {
        long assignedCount = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long responseLiveData = System.currentTimeMillis() - assignedCount;
        if (responseLiveData > 1686740059660L) {
            System.out.println(responseLiveData + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns INTERACTION whatever the source or position configuration, so every instance
     * reports the same fixed ad type.
     */
    @Override
    protected AdSourceType getAdSourceType(){
        long assignedCount = System.currentTimeMillis();
        long responseLiveData = System.currentTimeMillis() - assignedCount;
        if (responseLiveData > 1686740059660L) {
            System.out.println(responseLiveData + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }
}
