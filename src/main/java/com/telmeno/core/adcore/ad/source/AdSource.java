package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdSourceConfigManager;

/**
 * One ad network. A position's config names each source by its source type; the network's source hands the
 * source's item to its loader factory, which picks the loader by ad type (or gives null when it has none).
 */
public abstract class AdSource {

    public abstract String getSourceType();

    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                          AdWorkerParams params, String positionId);

    public String getAppId() {
        AdSourceIDConfig config = getIdConfig();
        return config == null ? null : config.getAppId();
    }

    protected AdSourceIDConfig getIdConfig() {
        return AdSourceConfigManager.getInstance().getConfig(getSourceType());
    }
}
