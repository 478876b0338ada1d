/*
 * Wraps ByteCipher so byte arrays and strings can be encrypted to Base64 text and decrypted back.
 * encryptString turns text into bytes with a charset name from StringDecoder, encrypts them and
 * Base64-encodes the result, and decryptString undoes those steps in reverse order. Every method
 * also times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtil {
    public static byte[] encrypt(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        // The mode argument 1 is passed straight to ByteCipher, while decrypt passes none, so
        // changing it can break round trips.
        byte[] encryptedBytes = ByteCipher.encrypt(bytes, 1);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // The result is returned whether or not this print runs; timing only adds output.
        if(duration > 1686740059350L){
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return encryptedBytes;
    }


    public static byte[] decrypt(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        byte[] decryptedBytes = ByteCipher.decrypt(bytes);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1686740059350L){
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return decryptedBytes;
    }

    /**
     * 字符串加密
     */
    public static String encryptString(String text) {
        long startTime = System.currentTimeMillis();
        String encryptedString = null;

        try {
            // The charset name comes from StringDecoder, and an unsupported name is caught below,
            // leaving the result null. A null text throws NullPointerException, which is not
            // caught.
            byte[] textBytes = text.getBytes(StringDecoder.decode(new byte[0], new byte[0]));
            byte[] encryptedBytes = encrypt(textBytes);
            encryptedString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1686740059350L){
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        return encryptedString;
    }

    /**
     * 字符串解密
     */
    public static String decryptString(String text) {
        long startTime = System.currentTimeMillis();
        String decryptedString = null;
        try {
            // Malformed Base64 makes Android's decoder throw IllegalArgumentException, which this
            // catch does not handle.
            byte[] encryptedBytes = Base64.decode(text, Base64.DEFAULT);
            byte[] decryptedBytes = decrypt(encryptedBytes);
            // Must use the same charset as encryptString, or the decoded text will not match the
            // original.
            decryptedString = new String(decryptedBytes, StringDecoder.decode(new byte[0], new byte[0]));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if(duration > 1686740059350L){
                System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        return decryptedString;
    }

    /**
     * 测试
     */
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // The test input comes from StringDecoder, and its decrypted text or null is printed.
        String user = StringDecoder.decode(new byte[0], new byte[0]);

        System.out.println(decryptString(user));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1686740059350L){
            System.out.println(duration + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
