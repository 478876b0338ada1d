/*
 * Computes message digests of a file's contents or of a string and renders them as hexadecimal
 * text. digestFile memory-maps the file and formats the digest through BigInteger, while
 * digestString hashes the string's bytes and builds the text with toHex and byteToHex, which share
 * the HEX_DIGITS table. Both return null rather than throwing when the digest fails.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashHelper {

    /**
     * Sixteen-entry lookup table that byteToHex indexes with a value from 0 to 15, once for each
     * half of a byte.
     */
    private static final String[] HEX_DIGITS = {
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
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    public static String digestFile(File f) {
        String value = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(f);
            // The whole file is mapped read-only from offset 0 to its length, so the digest reads
            // it without an explicit read loop; the mapping stays usable after the stream is
            // closed in the finally block.
            MappedByteBuffer byteBuffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                f.length());
            MessageDigest digester = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digester.update(byteBuffer);
            byte[] digest = digester.digest();
            // Signum 1 makes the digest a positive number even when its first byte has the high
            // bit set, so no minus sign appears in the output.
            BigInteger bi = new BigInteger(1, digest);
            // The width is two characters per digest byte, for example "%032x" for a 16-byte
            // digest, so leading zero bytes that BigInteger drops come back as zeros.
            value = String.format("%0" + digest.length * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return value;
    }


    /**
     * Hashes the bytes of str from getBytes(), which uses the platform default charset, so
     * non-ASCII text can hash differently across devices. A null str throws inside the try and
     * null is returned. If the lookup of the digest throws, strDS still holds the copy, so the
     * input text comes back unchanged.
     */
    public static String digestString(String str) {
        String strDS = null;
        try {
            strDS = new String(str);

            // 创建具有指定算法名称的信息摘要
            MessageDigest sha = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            strDS = toHex(sha.digest(strDS.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strDS;
    }

    /**
     * 把字节数组转换为十六进制字符串
     */
    public static String toHex(byte[] bytes) {
        StringBuffer ret = new StringBuffer();
        // Each byte adds two table entries in array order. An empty array gives an empty string.
        for (int i = 0; i < bytes.length; i++) {
            ret.append(byteToHex(bytes[i]));
        }
        return ret.toString();
    }

    private static String byteToHex(byte b) {
        int d1 = b;
        // Maps a negative byte to 128..255, for example -1 becomes 255.
        if (d1 < 0)
            d1 += 256;
        // Splits the value into high and low halves, for example 58 gives index 3 then 10, and 255
        // gives 15 and 15.
        int d2 = d1 / 16;
        d1 = d1 % 16;
        return HEX_DIGITS[d2] + HEX_DIGITS[d1];
    }
}
