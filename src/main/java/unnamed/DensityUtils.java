/*
 * Forwards dp-to-px and px-to-dp conversions unchanged to DensityUtils2 and returns its int
 * results.
 */
package unnamed;

public class DensityUtils {
    /**
     * 将Dp转换成Px
     */
    public static int dpToPx(float dpValue) {
        return DensityUtils2.dpToPx(dpValue);
    }

    /**
     * 将Px转换成Dp
     */
    public static int pxToDp(float pxValue) {
        return DensityUtils2.pxToDp(pxValue);
    }

}
