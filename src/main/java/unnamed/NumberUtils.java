/*
 * Stateless static helpers for digit checks, readable byte sizes, array maximum and number
 * formatting. formatSize divides by 1024 step by step and adds a decoded unit suffix. The format
 * methods pass a decoded pattern to String.format. roundToOneDecimal rounds half-up through
 * BigDecimal.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Tests each char with Character.isDigit: null gives false, and "" gives true because the loop
     * never runs. Signs and decimal points fail, while non-ASCII digits pass. A true result does
     * not mean parseInt succeeds; for example, a 20-digit string overflows int.
     */
    public static boolean isNumeric(String strings) {
        long startTime = System.currentTimeMillis();

        if (strings == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < strings.length(); i++) {
            if (!Character.isDigit(strings.charAt(i))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059115L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 格式文件大小
     *
     * @param size 文件byte 大小值
     * @return 格式化后的文件大小字符串
     */
    public static String formatSize(double size, int scale) {
        // Divides by 1024 until the quotient drops below 1, at most four times. Example with size
        // 1536 and scale 2: 1536/1024 = 1.5 is not below 1, so size becomes 1.5; 1.5/1024 is below
        // 1, so the result is "1.50" plus the second suffix. Below 1024 the raw double is printed
        // without scale, so 512 gives "512.0" plus the first suffix. Any negative size also takes
        // this first branch.
        long startTime = System.currentTimeMillis();

        double value = size / 1024;
        if (value < 1) {
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        size = value;
        value = size / 1024;
        if (value < 1) {
            // Going through Double.toString rounds the shortest decimal form, so 1.005 at scale 2
            // becomes 1.01.
            String result = new BigDecimal(Double.toString(size)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        size = value;
        value = size / 1024;
        if (value < 1) {
            String result = new BigDecimal(Double.toString(size)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        size = value;
        value = size / 1024;
        if (value < 1) {
            String result = new BigDecimal(Double.toString(size)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        size = value;
        // Every value of 1024^4 or more lands here. new BigDecimal(double) uses the exact binary
        // value, so ties can round differently from the branches above.
        String result = new BigDecimal(size).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int findMax(int[] array) {
        long startTime = System.currentTimeMillis();

        // Reading index 0 first means an empty array throws ArrayIndexOutOfBoundsException; the
        // loop compares element 0 again, which does no harm.
        int max = array[0];
        for (int num : array) {
            if (num > max) {
                max = num;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String formatValue(double value) {
        long startTime = System.currentTimeMillis();

        // String.format without a Locale uses the default locale, so the decimal separator can
        // differ between devices; the same holds for formatRate and formatCount.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),value);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatRate(double value) {
        long startTime = System.currentTimeMillis();

        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),value);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatCount(double number) {
        long startTime = System.currentTimeMillis();

        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),number);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(double number) {
        long startTime = System.currentTimeMillis();

        // new BigDecimal(double) takes the exact binary value: 0.25 becomes 0.3, but 0.15 is
        // stored slightly below .15 and becomes 0.1.
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal roundedBigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = roundedBigDecimal.doubleValue();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }








}
