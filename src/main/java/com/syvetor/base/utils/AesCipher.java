/*
 * Encrypts UTF-8 text into a single-line Base64 string and decrypts it back, using a Cipher whose
 * transformation and key algorithm names come from StringDecoder. Both directions pass the key and
 * the IV through padIv first, so a round trip works only when both sides are given the same key
 * and IV strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String text, String key, String iv) throws Exception {
        iv = padIv(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(padIv(key).getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 1 is Cipher.ENCRYPT_MODE; the IV and key bytes come from getBytes() with the
        // platform default charset, while the plaintext is encoded as UTF-8.
        cipher.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        // Base64 flag 2 is NO_WRAP, so the result has no line breaks.
        return new String(Base64.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), 2), StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String text, String key, String iv) throws Exception {
        iv = padIv(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(padIv(key).getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mode 2 is Cipher.DECRYPT_MODE; Base64 flag 0 is DEFAULT, which also accepts the
        // unwrapped text that encrypt returns.
        cipher.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));
        return new String(cipher.doFinal(Base64.decode(text, 0)), StandardCharsets.UTF_8);
    }

    // 补齐或截断为 16 个字符
    private static String padIv(String value) {
        // A 20-character value gives i = 4 and keeps its first 16 characters; a 10-character value
        // gives i = -6 and gets six copies of the decoded filler in front of it.
        int i = value.length() - 16;
        if (i < 0) {
            String temp = "";
            for (int j = 0; j < (-i); j++) {
                temp += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return temp + value;
        } else if (i > 0) {
            return value.substring(0, 16);
        } else {
            return value;
        }
    }
}
