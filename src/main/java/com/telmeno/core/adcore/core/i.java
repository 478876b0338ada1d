package com.telmeno.core.adcore.core;

import android.app.Activity;

import unnamed.NatureChecker;

/**
 * The ad core's settings as the app's start gives them: built with {@link #L()}, handed to {@link j#b(android.app.Application, i)},
 * read back through {@link j#b()} or {@link AdCoreConfig#getParams()}.
 */
public final class i {
    private final Class<? extends Activity> adActivityClass;
    private final Class<?> pageInterceptorClass;
    private final NatureChecker natureChecker;

    private i(Builder builder) {
        adActivityClass = builder.adActivityClass;
        pageInterceptorClass = builder.pageInterceptorClass;
        natureChecker = builder.natureChecker;
    }

    public static Builder L() {
        return new Builder();
    }

    /** The activity the core opens for its ad pages. */
    public Class<? extends Activity> aX() {
        return adActivityClass;
    }

    public Class<? extends Activity> getAdActivityClass() {
        return aX();
    }

    /** The class of the app's hook that may hold back the core's page launches (a {@code PageInterceptor<Runnable>}). */
    public Class<?> aY() {
        return pageInterceptorClass;
    }

    /** The app's answer on a natural (unpaid) install. */
    public NatureChecker getNatureChecker() {
        return natureChecker;
    }

    public static final class Builder {
        private Class<? extends Activity> adActivityClass;
        private Class<?> pageInterceptorClass;
        private NatureChecker natureChecker;

        private Builder() {
        }

        public Builder c(Class<? extends Activity> adActivityClass) {
            this.adActivityClass = adActivityClass;
            return this;
        }

        public Builder d(Class<?> pageInterceptorClass) {
            this.pageInterceptorClass = pageInterceptorClass;
            return this;
        }

        public Builder a(NatureChecker natureChecker) {
            this.natureChecker = natureChecker;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
