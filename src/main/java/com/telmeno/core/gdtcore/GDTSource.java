package com.telmeno.core.gdtcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdWorkerFactory;

/**
 * The GDT network: its items go to {@link AdWorkerFactory}. Its source type is the hidden name that factory compares
 * against; its app id (which the server bids name) comes from the source's id config.
 */
public class GDTSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        return AdWorkerFactory.create(context, this, item, listener, params, positionId);
    }
}
