package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdSourceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The integration check of the debug panels, run on the app of the activity given to {@link #init}: whether each
 * network the core loads from has the app's id in the positions' config, and (the standard checks) whether each
 * permission that the manifest asks for is granted. A result that passes has the code {@link Integer#MIN_VALUE}.
 */
public final class DebugChecker {
    private static final DebugChecker INSTANCE = new DebugChecker();

    private volatile List<CheckResult> checkResults = Collections.emptyList();
    private volatile List<CheckResult> standardResults = Collections.emptyList();

    private DebugChecker() {
    }

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        List<CheckResult> checks = new ArrayList<>();
        Map<String, AdSourceIDConfig> configs = AdConfigCache.getAdSourceConfigs();
        for (String source : AdSourceRegistry.getInstance().getAdSourceNames()) {
            AdSourceIDConfig config = configs.get(source);
            String appId = config == null ? null : config.getAppId();
            checks.add(appId == null || appId.isEmpty()
                    ? new CheckResult(source, -1, "no app id in the positions' config")
                    : new CheckResult(source, Integer.MIN_VALUE, "app id " + appId));
        }
        List<CheckResult> standard = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    int granted = activity.checkSelfPermission(permission);
                    standard.add(granted == PackageManager.PERMISSION_GRANTED
                            ? new CheckResult(permission, Integer.MIN_VALUE, "granted")
                            : new CheckResult(permission, granted, "not granted"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            standard.add(new CheckResult(activity.getPackageName(), -1, "package not found"));
        }
        checkResults = checks;
        standardResults = standard;
    }

    /** The network results of the last {@link #init}. */
    public List<CheckResult> getCheckResults() {
        return checkResults;
    }

    /** The standard (permission) results of the last {@link #init}. */
    public List<CheckResult> getStandardResults() {
        return standardResults;
    }
}
