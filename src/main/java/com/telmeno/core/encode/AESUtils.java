package com.telmeno.core.encode;

import com.syvetor.base.utils.AesCipher;
import com.syvetor.vipgift.StringDecoder;

/**
 * AES with the core's own key and IV, hidden strings like the app's others: {@link #encrypt} throws when the cipher
 * can't be set up from them (an empty key), and callers then fall back to the plain value.
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String content) throws Exception {
        return AesCipher.encrypt(content, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
