/*
 * Suppresses repeat ad shows per package, one day at a time. recordResult remembers a package when
 * an outcome matches the configured event type and key, and forgets it on any other outcome.
 * checkAllowed then returns 5 for a remembered package with a probability of sampleRate percent,
 * and 0 otherwise. Both methods do nothing until configure supplies a non-empty ID list, and they
 * act only for one fixed source value. The remembered set is cleared when the calendar day
 * changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyLimiter implements AdEventSink {

    /**
     * Fixed at 20001; recordResult only remembers a package when the reported event type equals
     * this value.
     */
    private final int eventType;
    /**
     * Compared with the keyDisplay that recordResult receives.
     */
    private final String expectedKey;

    private int sampleRate;  // 采样率
    private List<String> allowedIds; // 填充此集合以允许特定ID

    private int lastDay = -1; // 上次记录的日期
    private Set<String> seenKeys = new HashSet<>(); // 记录当天已触发的key
    private boolean enabled = false; // 是否启用

    public FrequencyLimiter() {
        this.eventType = 20001;
        this.expectedKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Call this before the other methods; until it is called, enabled stays false and both
     * checkAllowed and recordResult return immediately.
     */
    public void configure(int sampleRate, List<String> allowedIds) {
        long __st=System.currentTimeMillis();
        this.sampleRate = sampleRate;
        // Stores the caller's list itself, so later changes to that list change which IDs
        // checkAllowed accepts.
        this.allowedIds = allowedIds;
        // A null or empty list disables the limiter, even if sampleRate is non-zero.
        this.enabled = allowedIds != null && allowedIds.size() > 0;
        // The null case uses a fixed decoded text in place of the list for the log line.
        String idLog = allowedIds != null ? allowedIds.toString() : StringDecoder.decode(new byte[] {},new byte[] {});
        Hub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + sampleRate + StringDecoder.decode(new byte[] {}, new byte[] {}) + idLog + StringDecoder.decode(new byte[] {}, new byte[] {}) + (enabled ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {})) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long __ed=System.currentTimeMillis();
        if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns 0 for allow and 5 for suppress; each early exit returns 0.
     */
    @Override
    public int checkAllowed(String packageName, String source, String adId, boolean isUserClosed, boolean isBreak) {
        long __st=System.currentTimeMillis();
        if (!enabled) {
            long __ed=System.currentTimeMillis();
            if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return 0;
        }
        // Only the one source value handled by this limiter is considered; any other source,
        // including null, passes straight through.
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(source)) {
            long __ed=System.currentTimeMillis();
            if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return 0;
        }
        // A user-closed or interrupted show, an empty ad ID, or an ID outside allowedIds is never
        // suppressed, so only listed IDs are limited.
        if (isUserClosed || isBreak || TextUtils.isEmpty(adId) || allowedIds == null || !allowedIds.contains(adId)) {
            long __ed=System.currentTimeMillis();
            if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return 0;
        }

        // Runs before the lookup so that keys recorded on an earlier day cannot trigger
        // suppression.
        resetDailyIfNeeded();

        //保持key维度缓存
        String key = normalizeKey(packageName);
        // A package that recordResult has not stored (or has since removed) always falls through
        // to 0.
        if (seenKeys.contains(key)) {
            Random rnd = new Random();
            // nextInt(100) yields 0 to 99, so with sampleRate 30 the values 0 to 29 suppress,
            // which is 30 in 100; a value of 0 or less never suppresses, and 100 or more always
            // does.
            int r = rnd.nextInt(100);
            if (r < sampleRate) {
                Hub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName);
                long __ed=System.currentTimeMillis();
                if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
                return 5;
            } else {
                // The not-sampled branch only logs and falls through to the final return 0.
                Hub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName);
            }
        }

        long __ed=System.currentTimeMillis();
        if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        return 0;
    }

    /**
     * Takes no action; results reach the limiter only through recordResult.
     */
    @Override
    public void onAdEvent(String packageName, String source, String adId) {
        long __st=System.currentTimeMillis();
        long __ed=System.currentTimeMillis();
        if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Unlike checkAllowed, this does not check adId against allowedIds, so results for any ad ID
     * can add or remove a package.
     */
    @Override
    public void recordResult(String adId, String packageName, String source, int eventType, String keyDisplay) {
        long __st=System.currentTimeMillis();
        if (!enabled) {
            long __ed=System.currentTimeMillis();
            if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(source)) {
            long __ed=System.currentTimeMillis();
            if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        resetDailyIfNeeded();
        // Both the event type and the key must match for the package to be remembered; any other
        // outcome takes the removal path.
        if (this.eventType == eventType && expectedKey.equals(keyDisplay)) {
            String key = normalizeKey(packageName);
            // Set.add returns false for an existing key, so the log line is written only on the
            // first match of the day.
            if (seenKeys.add(key)) {
                Hub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName + "   " + adId);
            }
        } else {
            // 当不满足条件时，移除已记录的key
            String key = normalizeKey(packageName);
            // Logs only when the key was actually present.
            if (seenKeys.remove(key)) {
                Hub.getInstance().log(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName + "   " + adId + eventType + "  " + keyDisplay);
            }
        }
        long __ed=System.currentTimeMillis();
        if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The first call only records today's day; each later call clears seenKeys when the day
     * differs from the stored one.
     */
    private void resetDailyIfNeeded() {
        long __st=System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        // Only the day of the month is compared, so the last call on the 14th followed by a call
        // on the 15th clears the set, while a next call on the 14th of the following month does
        // not.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            seenKeys.clear();
            lastDay = day;
        }
        long __ed=System.currentTimeMillis();
        if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns the package name unchanged, so keys are case-sensitive and a null package name is
     * stored as a null key.
     */
    private String normalizeKey(String key) {
        long __st=System.currentTimeMillis();
        long __ed=System.currentTimeMillis();
        if((__ed-__st)>1686740058995L)System.out.println((__ed-__st)+StringDecoder.decode(new byte[] {}, new byte[] {}));
        return key;
    }
}
