/*
 * Converts between dp and px using the system display density, which is read once when the class
 * loads and then shared by both conversions.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 设备密度转换工具类
 */
public class DensityUtils2 {

    /**
     * Stays at 1.0 when Resources.getSystem() returns null, so both conversions then treat dp and
     * px as equal.
     */
    private static float density = 1.0F;

    static {
        // 静态初始化代码，仅执行一次
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * dp转px，四舍五入.
     *
     * @param dpValue dp 值
     */
    public static int dpToPx(float dpValue) {
        long __startMs = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28 px.
        int __r = (int) (dpValue * density + 0.5F);
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    /**
     * px转dp，四舍五入.
     *
     * @param pxValue px 值
     */
    public static int pxToDp(float pxValue) {
        long __startMs = System.currentTimeMillis();
        // Same rounding in reverse, e.g. 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, cast to
        // 33 dp.
        int __r = (int) (pxValue / density + 0.5F);
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }
}
