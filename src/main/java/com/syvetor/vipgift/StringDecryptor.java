package com.syvetor.vipgift;

/** Another called form of {@link StringDecoder}. */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
