package com.telmeno.core.adcore.core;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CsjSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The networks the core can load from. A network joins by one line in the constructor: its {@link AdSource},
 * which hands an item of a position to the network's loader factory.
 */
public final class AdSourceRegistry {
    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();
    private final List<AdSource> sources = new ArrayList<>();

    private AdSourceRegistry() {
        sources.add(new SigmobSource());
        sources.add(new GDTSource());
        sources.add(new CsjSource());
        sources.add(new KuaiShouSource());
        sources.add(new BaiduSource());
    }

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    public List<String> getAdSourceNames() {
        List<String> names = new ArrayList<>();
        for (AdSource source : sources) {
            names.add(source.getSourceType());
        }
        return names;
    }

    /**
     * The loader for an item of a position: the first network whose source type is the item's platform and whose
     * factory has a loader for the item's ad type.
     */
    AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params) {
        for (AdSource source : sources) {
            if (TextUtils.equals(source.getSourceType(), item.getAdPlatform())) {
                AdLoader loader = source.createLoader(context, item, listener, params, item.getAdId());
                if (loader != null) {
                    return loader;
                }
            }
        }
        return null;
    }
}
