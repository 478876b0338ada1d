package com.telmeno.core.base.services;

/** The short form of {@link ServiceLocator#getService} that some callers use. */
public final class a {

    private a() {
    }

    public static <T> T a(Class<T> type) {
        return ServiceLocator.getService(type);
    }
}
