/*
 * Plugs the CSJ network into the ad core as an AdSource. It answers its config name, and it passes
 * each config item, listener, worker params and position id to CsjAdLoaderFactory, together with
 * this source itself.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.CsjAdLoaderFactory;

/** The CSJ (Pangle) network: its items go to {@link CsjAdLoaderFactory}. */
public class CsjSource extends AdSource {
    /** The network's name in a position's config. */
    public static final String SOURCE_TYPE = "CSJ";

    @Override
    public String getSourceType() {
        return SOURCE_TYPE;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String positionId) {
        // No loader is kept here; each call goes to the factory.
        return CsjAdLoaderFactory.createAdLoader(context, this, item, listener, params, positionId);
    }
}
