package com.telmeno.core.deviceActivate;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

/** The device's advertising id (OAID) as the activation sees it. */
public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    /** Whether the device has given no OAID. */
    public boolean c() {
        return TextUtils.isEmpty(AdCoreConfig.getMdidInfo().getOaid());
    }
}
