package unnamed;

import com.syvetor.vipgift.AppConfig;

/**
 * The app's debug switch: on, requests go to the test host and the SDKs log. Off in a release build
 * ({@link AppConfig#DEBUG}); the start sets it.
 */
public final class AdDebugSwitch {

    private static volatile boolean enabled = AppConfig.DEBUG;

    private AdDebugSwitch() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }
}
