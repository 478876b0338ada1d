/*
 * Encrypts and decrypts text with a 16-character key through javax.crypto Cipher, with the
 * transformation and algorithm names supplied by the string helper. encrypt turns the raw
 * ciphertext into text with EncodingProvider's encoder codec, and decrypt turns text back into
 * bytes with EncodingProvider's decoder, so a value round-trips only when both sides use the same
 * key and matching encodings. Each method returns an empty string for every failure. Every exit
 * path runs the same elapsed-time print check.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Returns the encoded ciphertext of content, or "" for a null key, a key not 16 characters
     * long, or any exception during setup or encryption; a null content throws inside the try and
     * so also gives "".
     */
    public static String encrypt(String keyString, String content) {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        if (keyString == null) {
            System.out.print(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740060283L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return "";
        }
        // The check counts characters, not bytes: 16 ASCII characters give 16 key bytes, but
        // non-ASCII characters give more, and if init rejects that key size the catch below
        // returns "".
        if (keyString.length() != 16) {
            System.out.print(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740060283L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return "";
        }

        String result;
        try {
            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // Key bytes here use the platform default charset while decrypt uses UTF-8; the two
            // agree for ASCII keys.
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The plaintext is also encoded with the default charset, whereas decrypt always reads
            // the result back as UTF-8.
            byte[] byteEncode = content.getBytes();
            byte[] byteAES = cipher.doFinal(byteEncode);
            result = EncodingProvider.encoder().getCodec().encode(byteAES);
        } catch (Exception e) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740060283L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return "";
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060283L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * Decodes data with EncodingProvider's decoder, decrypts it with the UTF-8 bytes of keyString
     * and returns the plaintext read as UTF-8; returns "" for a null or non-16-character key and
     * for any exception, such as undecodable data or a failed doFinal.
     */
    public static String decrypt(String data, String keyString) {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        if (keyString == null) {
            System.out.print(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740060283L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return "";
        }
        if (keyString.length() != 16) {
            System.out.print(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740060283L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return "";
        }

        String result;

        try {
            byte[] raw = keyString.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] cipherText = EncodingProvider.decoder().decode(data);
            byte[] text = cipher.doFinal(cipherText);
            // Using the charset name form can throw UnsupportedEncodingException, which the catch
            // below also turns into "".
            result = new String(text, StandardCharsets.UTF_8.name());

        } catch (Exception ignored) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740060283L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
            return "";
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060283L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
