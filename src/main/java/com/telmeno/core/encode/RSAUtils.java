/*
 * Decrypts RSA text with a private key, both given as Base64, and turns any failure into a null
 * result rather than an exception.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtils {

    private RSAUtils() {
    }

    /** Decrypts Base64 RSA (PKCS#1 padding) text with a Base64 PKCS#8 private key; null when either is unusable. */
    public static String decryptByPrivate(String data, String privateKey) {
        // Bad Base64 in either argument, a key that is not PKCS#8 RSA, or data that does not match
        // the key all land in the catch below, so callers must check for null.
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
