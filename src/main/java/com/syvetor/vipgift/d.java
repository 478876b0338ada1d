package com.syvetor.vipgift;

/** Another called form of {@link StringDecoder}. */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
