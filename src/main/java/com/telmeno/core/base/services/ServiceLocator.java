package com.telmeno.core.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds the implementation of a core service interface: the ARouter provider registered for that type.
 * {@link #get} is the same call under the other name that callers use.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T getService(Class<T> type) {
        return ARouter.getInstance().navigation(type);
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
