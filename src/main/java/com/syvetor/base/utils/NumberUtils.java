/*
 * Small numeric helpers: a digits-only test, readable file-size text, an array maximum,
 * fixed-format double strings and half-up rounding, with the format patterns and unit suffixes
 * taken from StringDecoder.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    public static boolean isNumeric(String str) {
        // Null is not numeric, but an empty string returns true because the loop never runs;
        // Character.isDigit also accepts non-ASCII digits.
        if (str == null) {
            return false;
        }
        int sz = str.length();
        // 循环遍历字符串字符
        for (int i = 0; i < sz; i++) {
            // 检查字符是否是数字，如果不是，则返回false
            if (Character.isDigit(str.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 格式化文件大小
     * @param size
     * @param scale
     * @return
     */
    public static String formatFileSize(double size, int scale){
        // Divides by 1024 one step at a time and stops at the first step whose quotient is below
        // 1; for example, 1536 gives kb = 1.5 and mb under 1, so it returns 1.5 (with scale 1)
        // followed by the second suffix.
        double kb = size / 1024;
        if(kb < 1){
            // Below 1024 the raw double is used without rounding, so 512 gives "512.0" before the
            // suffix.
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double mb = kb / 1024;
        if(mb < 1) {
            // Going through Double.toString rounds half-up on the shortest decimal form of the
            // value rather than on its exact binary expansion.
            return new BigDecimal(Double.toString(kb))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gb = mb / 1024 ;
        if(gb < 1){
            return new BigDecimal(Double.toString(mb))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tb = gb / 1024;
        if(tb < 1){
            return new BigDecimal(Double.toString(gb))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return new BigDecimal(tb)
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 找出最大值
     * @param array
     * @return
     */
    public static int findMax(int[] array) {
        // An empty array throws ArrayIndexOutOfBoundsException here.
        int max = array[0];
        for (int v : array) {
            if (v > max) {
                max = v;
            }
        }
        return max;
    }

    public static String formatDoubleFirst( double value){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDoubleSecond(double value){
        return  String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDoubleThird(double value){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 保留一位小数
     * @param value
     * @return
     */
    public static double roundToOneDecimal(double value){
        // new BigDecimal(double) keeps the exact binary value, so 0.15, stored as slightly less
        // than 0.15, rounds to 0.1.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
