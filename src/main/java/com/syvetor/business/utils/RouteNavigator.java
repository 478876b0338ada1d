package com.syvetor.business.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the screen that ARouter knows under a path. */
public final class RouteNavigator {

    private RouteNavigator() {
    }

    public static void navigate(String path, Context context) {
        ARouter.getInstance().build(path).navigation(context);
    }
}
