/*
 * Encodes a wanted digit and a page into a time-prefixed hex code and reads both back: buildCode
 * searches one page of 41 integers, computeCheckDigit recovers the digit from the last character,
 * and computeSuffixValue recovers the page from the last three hex digits.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告码生成工具类
 */
public class AdCodeGenerator {

    public static String buildCode(String query) {
        String code = "";
        try {
            String[] params = query.split(StringDecoder.decode(new byte[]{124}, new byte[]{}));
            int targetDigit = Integer.parseInt(params[0]);
            int page = Integer.parseInt(params[1]);
            // Page p covers values (p-1)*41 to p*41-1; with target 3 and page 1, values 0, 1 and 2
            // map to 1, 2 and 3, so the result is the current millis followed by "2". Missing or
            // non-numeric parts land in the catch and give an empty string.
            int start = ((page - 1) * 41) + 0;
            int end = (start + 41) - 1;
            for (int value = start; value <= end; value++) {
                String hexString = Integer.toHexString(value);
                if (charToDigit(hexString.charAt(hexString.length() - 1)) == targetDigit) {
                    return System.currentTimeMillis() + hexString;
                }
            }
            return code;
        } catch (Exception e) {
            return code;
        }
    }

    /**
     * 生成全部(固定码+校验码)
     */
    public static String buildFullCode(String keyCode) {
        return computeCheckDigit(keyCode) + StringDecoder.decode(new byte[]{88}, new byte[]{}) + computeSuffixValue(keyCode);
    }

    public static int computeCheckDigit(String query) {
        if (TextUtils.isEmpty(query) || query.length() < 1) {
            return 777;
        }
        return charToDigit(query.charAt(query.length() - 1));
    }

    public static int charToDigit(char c) {
        if (c >= 'a') {
            c -= 'W';
        }
        try {
            // Digits '0' to '7' give 1 to 8 and '8', '9' wrap to 1, 2; 'a' becomes 10 and gives 3,
            // so any char yields 1 to 8.
            return (c % '\b') + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int computeSuffixValue(String query) {
        try {
            if (TextUtils.isEmpty(query) || query.length() < 3) {
                return 1;
            }
            // Reads the last three characters as one 12-bit value and divides by the page size 41:
            // "2a9" is 681, and 681/41+1 is 17.
            return ((charToNibble(query.charAt(query.length() - 3)) * 256) + (charToNibble(query.charAt(query.length() - 2)) * 16) + charToNibble(query.charAt(query.length() - 1))) / 41 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int charToNibble(char c) {
        if (c >= 'a') {
            c -= 'W';
        }
        try {
            return c % 16;
        } catch (Exception e) {
            return 1;
        }
    }
}
