/*
 * Computes message digests and renders them as hexadecimal text, with the algorithm name decoded
 * on each call. Files are memory-mapped, hashed in one pass and formatted through BigInteger.
 * Strings are hashed from their bytes and formatted byte by byte through bytesToHex and byteToHex,
 * which index the sixteen-entry HEX_DIGITS table. Failures are printed and become a return value
 * instead of an exception.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/***
 * 计算文件和字符串的摘要值
 */

public class HashUtils {

    // 首先初始化一个字符数组，用来存放每个16进制字符
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * 获取文件的摘要值（16进制）
     */
    public static String getFileHash(File file) {
        long s = System.currentTimeMillis();
        String md5 = null;
        FileInputStream fIS = null;
        try {
            fIS = new FileInputStream(file);
            // Maps the whole file read-only so the digest reads it without copying it into a heap
            // array; FileChannel.map rejects a length above Integer.MAX_VALUE, which the catch
            // turns into a null result.
            MappedByteBuffer buffer = fIS.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md.update(buffer);
            byte[] digest = md.digest();
            // Signum 1 makes the digest read as a positive number even when its first byte has the
            // high bit set.
            BigInteger bigInt = new BigInteger(1, digest);
            // The width is two hex characters per digest byte, so a 16-byte digest gives %032x,
            // and leading zero bytes, which BigInteger drops, come back as padding zeros.
            md5 = String.format("%0" + digest.length * 2 + "x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fIS != null) {
                try {
                    fIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return md5;
    }

    /**
     * 获取字符串的摘要值（16进制）
     */
    public static String getStringHash(String string) {
        long s = System.currentTimeMillis();
        String result = null;
        try {
            // A null input throws here, before result is reassigned, so the catch leaves result
            // null.
            result = new String(string);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // where defaults differ. If getInstance fails above, result still holds the copied
            // input and that copy is returned.
            result = bytesToHex(md.digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 将字节数组换成成16进制的字符串
    public static String bytesToHex(byte[] bytes) {
        long s = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        // An empty array yields an empty string; every byte contributes exactly two characters.
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        String hex = stringBuffer.toString();
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

    // 将单个字节转换为两位16进制字符串
    private static String byteToHex(byte bt) {
        long s = System.currentTimeMillis();
        int n = bt;
        // Java bytes are signed; adding 256 maps -128..-1 onto 128..255, so n always lies in
        // 0..255.
        if (n < 0) {
            n = 256 + n;
        }
        // Example: bt = -1 gives n = 255, d1 = 15, d2 = 15; bt = 10 gives d1 = 0, d2 = 10. Both
        // indices stay within the table's range 0..15.
        int d1 = n / 16;
        int d2 = n % 16;
        String hex = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }
}
