package com.telmeno.core.encode;

import com.syvetor.base.utils.AesCipher;
import com.syvetor.vipgift.StringDecoder;

/**
 * AES with the core's own key and IV, which are the maker's and hidden like the app's other strings: while they
 * are blank, {@link #encrypt} throws and callers fall back to the plain value.
 */
public final class AESUtils {

    private AESUtils() {
    }

    public static String encrypt(String content) throws Exception {
        return AesCipher.encrypt(content, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
