package com.telmeno.core.deviceActivate;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

/** The device's advertising id (OAID) as the activation sees it. */
public final class OaidHelper {
    private static final OaidHelper INSTANCE = new OaidHelper();

    private OaidHelper() {
    }

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the device has given no OAID. */
    public boolean isOaidEmpty() {
        return TextUtils.isEmpty(AdCoreConfig.getMdidInfo().getOaid());
    }
}
