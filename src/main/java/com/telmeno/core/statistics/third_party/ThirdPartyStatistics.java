/*
 * Forwards third-party events to one upload object, made by reflection from the class the params
 * name on first use and reused after. Until params and that class exist, events are dropped and
 * creation is tried again on the next call.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * Hands the core's third-party statistics events to the upload the app configured
 * ({@link AdCoreParams#getThirdPartyStatistics()}, made once); without one the events go nowhere.
 */
public final class ThirdPartyStatistics {
    private static final String TAG = "ThirdPartyStatistics";
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    /**
     * Set at most once, inside the synchronized upload(); stays null while params or the class are
     * missing or construction fails.
     */
    private IThirdPartyStatistics upload;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String type, JSONObject data) {
        // With no upload object the event is dropped here.
        IThirdPartyStatistics target = upload();
        if (target != null) {
            target.execUpload(context, type, data);
        }
    }

    private synchronized IThirdPartyStatistics upload() {
        AdCoreParams params = AdCoreConfig.getParams();
        // A missing or failed creation leaves the field null, so each later call tries again; the
        // class needs an accessible no-argument constructor.
        if (upload == null && params != null && params.getThirdPartyStatistics() != null) {
            try {
                upload = params.getThirdPartyStatistics().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                AdLogger.logWarn(TAG, "no third-party upload: " + e);
            }
        }
        return upload;
    }
}
