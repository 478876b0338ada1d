package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory5;

/**
 * The Sigmob network: its items go to {@link AdLoaderFactory5}. Its source type is the hidden name that factory
 * compares against.
 */
public class SigmobSource extends AdSource {

    @Override
    public String getSourceType() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        return AdLoaderFactory5.createAdLoader(context, this, item, listener, params, positionId);
    }

    /** The key Sigmob gave the app; it encrypts the prices of the bid notices. */
    public String getSigmobAppKey() {
        AdSourceIDConfig config = getIdConfig();
        return config == null ? null : config.getAppKey();
    }
}
