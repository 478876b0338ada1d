package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** Opens the MMKV store of an id; {@code unnamed.MmkvStore.openStore} is the same call. */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
