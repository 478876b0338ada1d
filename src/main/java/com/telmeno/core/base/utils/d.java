package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** The short form of {@link MmkvUtils#getMmkv} that some callers use. */
public final class d {

    private d() {
    }

    public static MMKV a(String id) {
        return MmkvUtils.getMmkv(id);
    }
}
