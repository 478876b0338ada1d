package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.syvetor.vipgift.AppConfig;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import unnamed.NatureChecker;

/**
 * The ad core's settings as the app's start gives them: built with {@link #L()}, handed to {@link j#b(android.app.Application, i)},
 * read back through {@link j#b()} or {@link AdCoreConfig#getParams()}.
 */
public final class i {
    private final Class<? extends Activity> adActivityClass;
    private final Class<?> pageInterceptorClass;
    private final NatureChecker natureChecker;
    private final Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
    private final boolean logToFileEnabled;
    private final boolean installTrackingEnabled;

    private i(Builder builder) {
        adActivityClass = builder.adActivityClass;
        pageInterceptorClass = builder.pageInterceptorClass;
        natureChecker = builder.natureChecker;
        thirdPartyStatistics = builder.thirdPartyStatistics;
        logToFileEnabled = builder.logToFileEnabled;
        installTrackingEnabled = builder.installTrackingEnabled;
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

    /** The app's upload of the core's third-party statistics events. */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    /** Whether the core's logs also go to its log file. */
    public boolean isLogToFileEnabled() {
        return logToFileEnabled;
    }

    /** Whether the core watches for the apps its ads advertised to be installed after a click. */
    public boolean isInstallTrackingEnabled() {
        return installTrackingEnabled;
    }

    /** The app's id with the ad server: its product. */
    public String getBusinessId() {
        return AppConfig.PRODUCT_NAME;
    }

    public static final class Builder {
        private Class<? extends Activity> adActivityClass;
        private Class<?> pageInterceptorClass;
        private NatureChecker natureChecker;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
        private boolean logToFileEnabled;
        private boolean installTrackingEnabled;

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

        public Builder a(Class<? extends IThirdPartyStatistics> thirdPartyStatistics) {
            this.thirdPartyStatistics = thirdPartyStatistics;
            return this;
        }

        public Builder k(boolean logToFileEnabled) {
            this.logToFileEnabled = logToFileEnabled;
            return this;
        }

        public Builder b(boolean installTrackingEnabled) {
            this.installTrackingEnabled = installTrackingEnabled;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
