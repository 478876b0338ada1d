/*
 * Fills the "cocos" group's route table with its one provider, CocosService. ARouter loads it when
 * a path in the group named by ARouter$$Root$$cocos is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.cocos.CocosService;

import java.util.Map;

/** The route group "cocos", as ARouter's annotation processor writes it. */
public class ARouter$$Group$$cocos implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(CocosService.PATH, RouteMeta.build(RouteType.PROVIDER, CocosService.class, CocosService.PATH,
                "cocos", null, -1, -2147483648));
    }
}
