package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The ad core's ARouter route root, as ARouter's annotation processor writes it for the core's {@code @Route}s
 * (the build runs no processor): ARouter finds it among the app's classes when it starts.
 */
public class ARouter$$Root$$adcore implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("adcore", ARouter$$Group$$adcore.class);
    }
}
