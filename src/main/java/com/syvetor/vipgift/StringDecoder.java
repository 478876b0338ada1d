package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Holder of the app's hidden strings. It decodes nothing: the data bytes come back as text, the key is unused.
 * {@link #a}, {@link #decrypt}, {@link StringDecryptor} and {@link d} are the other forms that callers use.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
