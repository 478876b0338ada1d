package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.business.cocos.CocosService;

import java.util.Map;

/** The Cocos module's providers by the service type they implement, as ARouter's annotation processor writes them. */
public class ARouter$$Providers$$cocos implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("com.syvetor.business.router.cocos.ICocosService", RouteMeta.build(RouteType.PROVIDER,
                CocosService.class, CocosService.PATH, "cocos", null, -1, -2147483648));
    }
}
