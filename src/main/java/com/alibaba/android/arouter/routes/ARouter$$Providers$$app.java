/*
 * Maps the account and main service interfaces, by fully qualified name, to their implementations
 * in the "app" group. A lookup by service type then finds the same route that ARouter$$Group$$app
 * lists by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import unnamed.AccountServiceImpl;
import unnamed.MainServiceImpl;

/** The app's providers by the service type they implement, as ARouter's annotation processor writes them. */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is a string, not a class literal, so it must spell the interface's full name
        // exactly.
        providers.put("com.syvetor.business.router.account.IAccountService", RouteMeta.build(RouteType.PROVIDER,
                AccountServiceImpl.class, AccountServiceImpl.PATH, "app", null, -1, -2147483648));
        providers.put("com.syvetor.business.router.main.IMainService", RouteMeta.build(RouteType.PROVIDER,
                MainServiceImpl.class, MainServiceImpl.PATH, "app", null, -1, -2147483648));
    }
}
