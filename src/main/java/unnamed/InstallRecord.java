/*
 * Gson-serializable record of one pending install check, holding a package name, a click time and
 * the ad bean as a JSON string. Gson reads and writes the first two under the keys
 * "adAppPackageName" and "clickTime". isExpired compares the click time with the current
 * wall-clock time, so a record lapses three days after its click.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    private String beanJson;

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.clickTime;
    }

    public void setClickTime(long clickTime) {
        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.beanJson;
    }

    public void setBeanJson(String beanJson) {
        long startTime = System.currentTimeMillis();
        this.beanJson = beanJson;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 259200000 ms is 72 hours (3 × 24 × 3,600,000). For example, clickTime 1,000,000 with a
     * current time of 260,200,000 gives a difference of exactly 259,200,000, and because of >=
     * this counts as expired. A clickTime of 0 makes the record expired at any realistic current
     * time. A clickTime in the future gives a negative difference, so the record is not expired.
     */
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        boolean expired = System.currentTimeMillis() - this.clickTime >= 259200000L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Only the package name and click time appear in the text. beanJson is left out, so debug
        // dumps of the record map stay short.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.packageName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
