/*
 * Fills the "app" group's route table with the account and main service implementations, keyed by
 * their paths. ARouter$$Root$$app names this class for the group, and ARouter loads it when one of
 * these paths is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;

/** The app's route group "app" (its services), as ARouter's annotation processor writes it. */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key is the path itself, so each service needs its own PATH or a later put
        // replaces the earlier one.
        atlas.put(AccountServiceImpl.PATH, RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class,
                AccountServiceImpl.PATH, "app", null, -1, -2147483648));
        atlas.put(MainServiceImpl.PATH, RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class,
                MainServiceImpl.PATH, "app", null, -1, -2147483648));
    }
}
