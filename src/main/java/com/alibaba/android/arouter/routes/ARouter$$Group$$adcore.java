/*
 * Fills the "adcore" group's route table with its two providers, keyed by path. ARouter loads this
 * group the first time one of its paths is looked up, having learnt this class from
 * ARouter$$Root$$adcore.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telmeno.core.adcore.core.SceneAdService;
import com.telmeno.core.adcore.core.UserService;

import java.util.Map;

/** The ad core's route group "adcore", as ARouter's annotation processor writes it. */
public class ARouter$$Group$$adcore implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each route here has null parameter types, priority -1 and extra Integer.MIN_VALUE.
        atlas.put(SceneAdService.PATH, RouteMeta.build(RouteType.PROVIDER, SceneAdService.class, SceneAdService.PATH,
                "adcore", null, -1, -2147483648));
        atlas.put(UserService.PATH, RouteMeta.build(RouteType.PROVIDER, UserService.class, UserService.PATH,
                "adcore", null, -1, -2147483648));
    }
}
