/*
 * Captures one ad click for later install tracking. The factory accepts a statistics bean only
 * when it carries a non-empty app package name, and it stamps the current wall-clock time as the
 * click time. The package name is read once in the constructor, so getPackageName keeps that value
 * even if the bean changes later. The bean itself is stored by reference in a public field.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdClickInfo {
    private final long clickTime;
    private final String packageName;
    public final StatisticsAdBean bean;

    /**
     * Returns null when the bean is null or its package name is null or "", so callers must
     * null-check the result. The click time comes from the moment of creation, not from the bean.
     */
    public static AdClickInfo create(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            AdClickInfo info = new AdClickInfo(bean, System.currentTimeMillis());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
    }

    private AdClickInfo(StatisticsAdBean bean, long clickTime) {
        this.clickTime = clickTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.packageName;
    }

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.clickTime;
    }
}
