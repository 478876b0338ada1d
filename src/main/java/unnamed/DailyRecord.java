/*
 * Stores the time of the last recordToday call in private shared preferences and tells whether
 * that time falls on the current calendar day of the device's default calendar. Both methods do
 * nothing, or return false, while AdCoreConfig has no application.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

public class DailyRecord {
    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastDayKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void recordToday() {
        if (AdCoreConfig.getApplication() != null) {
            long current = Calendar.getInstance().getTimeInMillis();
            AdCoreConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(lastDayKey, current).apply();
        }
    }

    public static boolean wasRecordedToday() {
        boolean same = false;
        if (AdCoreConfig.getApplication() != null) {
            long lastTime = AdCoreConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(lastDayKey, 0);
            // 0 is the default when nothing was recorded, so it counts as not today.
            if (lastTime == 0) {
                same = false;
            } else {
                Calendar lastDate = Calendar.getInstance();
                lastDate.setTimeInMillis(lastTime);

                Calendar now = Calendar.getInstance();
                // Year and day of year are both compared, so the same date one year apart does not
                // match.
                same = now.get(Calendar.YEAR) == lastDate.get(Calendar.YEAR)
                        && now.get(Calendar.DAY_OF_YEAR) == lastDate.get(Calendar.DAY_OF_YEAR);
            }
        }
        return same;
    }
}
