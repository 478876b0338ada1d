/*
 * Registers the "adcore" providers under the full names of the interfaces they serve, so ARouter
 * can find an implementation by its service type instead of by path. Each entry repeats the path
 * and group of the matching route in ARouter$$Group$$adcore, so both kinds of lookup reach the
 * same class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telmeno.core.adcore.core.SceneAdService;
import com.telmeno.core.adcore.core.UserService;

import java.util.Map;

/** The ad core's providers by the service type they implement, as ARouter's annotation processor writes them. */
public class ARouter$$Providers$$adcore implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is matched as a plain string, so it must equal the interface's fully qualified
        // name exactly.
        providers.put("com.telmeno.core.base.services.IModuleSceneAdService", RouteMeta.build(RouteType.PROVIDER,
                SceneAdService.class, SceneAdService.PATH, "adcore", null, -1, -2147483648));
        providers.put("com.telmeno.core.base.services.IUserService", RouteMeta.build(RouteType.PROVIDER,
                UserService.class, UserService.PATH, "adcore", null, -1, -2147483648));
    }
}
