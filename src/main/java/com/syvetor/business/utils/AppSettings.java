/*
 * Keeps app settings in a lazily created singleton, split across three stores. One is an in-memory
 * map that is lost when the process ends, and its getters fall back to fixed defaults when a key
 * is absent. Another is a secondary preferences file, reopened on each call through
 * SharedPrefsManager with the application from PermissionHelper. The last is PropertyStore, used
 * for the timeout. Some methods combine reads: shouldShowGuide relies on hasStoredFlag and
 * claimOneTimeFlag, which checks readFlagUnset first, and hasVersionChanged compares against the
 * marker that initVersionCheck writes.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfigKeys;
import unnamed.PageInterceptor;

public class AppSettings {
    /**
     * Static key for the in-memory timeout used by setTimeoutValue and getTimeoutValue, separate
     * from the persisted timeout behind getTimeoutSeconds.
     */
    private static final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile AppSettings instance;
    /**
     * Stays null until setProvider is called; getProvider returns it unchanged.
     */
    private PageInterceptor pageInterceptor;
    /**
     * Keys into values for the three boolean flags. When the key is absent, isFlagOne defaults to
     * false and isFlagTwo and isFlagThree default to true.
     */
    private final String flagOneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagTwoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagThreeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds mixed types, and each getter casts by key. Flag keys must hold non-null Booleans,
     * stringKey a String, and timeoutKey an Integer, or the getter's cast fails.
     */
    private HashMap<String, Object> values = new HashMap<>();

    /**
     * The first null check skips locking once the instance exists, and the second stops two
     * threads that both passed the first from each creating one.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null)
                    instance = new AppSettings();
            }
        }
        return instance;
    }

    /**
     * Returns false for a null or empty device id. Integer.valueOf receives the char widened to
     * its code, so an id ending in '4' gives 52, which is even, and 'a' gives 97, which is odd.
     */
    public static boolean isEvenIdTail(Context context) {
        String id = NetRequestParams.getDeviceId(context);
        // Parity of the last character's code
        return !TextUtils.isEmpty(id) && Integer.valueOf(id.charAt(id.length() - 1)).intValue() % 2 == 0;
    }

    public PageInterceptor getProvider() {
        return pageInterceptor;
    }

    public void setProvider(PageInterceptor pageInterceptor) {
        this.pageInterceptor = pageInterceptor;
    }

    /**
     * An absent key yields false. A stored null would fail when unboxed.
     */
    public boolean isFlagOne() {
        boolean value = false;
        if (values.containsKey(flagOneKey)) {
            value = (boolean) values.get(flagOneKey);
        }
        return value;
    }

    /**
     * Unset means true, so this reads true until setFlagTwo(false) runs.
     */
    public boolean isFlagTwo() {
        boolean value = true;
        if (values.containsKey(flagTwoKey)) {
            value = (boolean) values.get(flagTwoKey);
        }
        return value;
    }

    /**
     * Changes only the in-memory map, not preferences, so the value resets to the default of true
     * in a new process.
     */
    public void setFlagTwo(boolean flag) {
        values.put(flagTwoKey, flag);
    }

    public boolean isFlagThree() {
        boolean value = true;
        if (values.containsKey(flagThreeKey)) {
            value = (boolean) values.get(flagThreeKey);
        }
        return value;
    }

    /**
     * Writes to the secondary preferences and finishes with commit, like most writers here.
     */
    public void saveMainFlag(boolean v) {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        pl.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        pl.commit();
    }

    /**
     * Returns false whenever readFlagUnset is false. Otherwise it returns a second stored boolean
     * that defaults to true, so an unset second key makes this true.
     */
    public boolean claimOneTimeFlag() {
        boolean valueStored = readFlagUnset();
        if (valueStored) {
            SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
            valueStored = pl.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return valueStored;
    }

    /**
     * True only when hasStoredFlag finds its key and claimOneTimeFlag is false. For example, the
     * key is present and readFlagUnset returns false.
     */
    public boolean shouldShowGuide() {
        if (getInstance().hasStoredFlag() && !getInstance().claimOneTimeFlag()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Integer.parseInt throws on a non-numeric property, and nothing here catches it. Only 0 falls
     * back to AppConfigKeys.settingA, while negative values are returned as they are.
     */
    public int getTimeoutSeconds() {
        int timeout = Integer.parseInt(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (timeout == 0) {
            timeout = AppConfigKeys.settingA;
        }
        return timeout;
    }

    /**
     * Returns false unconditionally.
     */
    public boolean isNotSupported() {
        return false;
    }

    /**
     * Stored as a decimal string so getTimeoutSeconds can parse it back. Saving 0 makes that
     * getter return the fallback.
     */
    public void setTimeoutSeconds(int timeout) {
        PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(timeout));
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    public String getCachedString() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return pl.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Ends with apply, unlike the other writers here, which use commit.
     */
    public void setCachedString(String value) {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        pl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        pl.apply();
    }

    /**
     * Returns an empty string when the key is unset. A stored null is returned as null.
     */
    public String getStringValue() {
        String value = "";
        if (values.containsKey(stringKey)) {
            value = (String) values.get(stringKey);
        }
        return value;
    }

    public void setStringValue(String v) {
        values.put(stringKey, v);
    }

    /**
     * Reads a boolean that defaults to true when unset; readBoolFalse differs only in its key and
     * its default of false.
     */
    public boolean readBoolTrue() {
        SharedPrefsManager prefsManager = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return prefsManager.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean readBoolFalse() {
        SharedPrefsManager prefsManager = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return prefsManager.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setFlagPrefTrue() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        pl.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        pl.commit();
    }

    /**
     * Tests only whether the key exists, so a stored false still counts as present.
     */
    public boolean hasStoredFlag() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return pl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean readFlagUnset() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return pl.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void saveSecondFlag(boolean v) {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        pl.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        pl.commit();
    }

    /**
     * If the stored marker is missing or empty, it writes and commits one. If the marker equals
     * one specific decoded value, it overwrites it. Any other value is left untouched, so a second
     * call after the first write does nothing.
     */
    public void initVersionCheck() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        String version = pl.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(version)) {
            pl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pl.commit();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            pl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pl.commit();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key reads as "", so this returns false only when the stored string equals the
     * decoded constant, and true otherwise.
     */
    public boolean hasVersionChanged() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        String string = pl.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(string)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    public void saveIntPref(int latestVersionCode) {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        pl.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), latestVersionCode);
        pl.commit();
    }

    /**
     * Returns 0 until saveIntPref has stored a value.
     */
    public int getIntPref() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return pl.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void saveStringPref(String latestVersionName) {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        pl.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), latestVersionName);
        pl.commit();
    }

    public String getStringPref() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return pl.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Returns true when no date is stored or today's date cannot be formatted. Otherwise a day gap
     * of 55 returns false and 56 returns true, by the strict greater-than test.
     */
    public boolean isDateExpired() {
        SharedPrefsManager pl = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        String nowDate = pl.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String date1 = DateUtils.formatDateOnly(new Date());
        if (TextUtils.isEmpty(nowDate) || TextUtils.isEmpty(date1)) {
            return true;
        }
        boolean flag = DateUtils.daysBetween(date1, nowDate) > 55;
        if (flag) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /** The member's level and status, as the main service last fetched them. */
    public void setLevel(int level) {
        // Stored boxed as an Integer under a literal key; no getter in this class reads it back.
        values.put("level", level);
    }

    public void setStatus(int status) {
        values.put("status", status);
    }

    /**
     * Only in memory; it is not seen by getTimeoutSeconds.
     */
    public void setTimeoutValue(int timeout) {
        values.put(timeoutKey, timeout);
    }

    /**
     * Returns 600 when the key is absent, its value is null, or the value is not an Integer, since
     * the cast throws and the catch returns 600. After setTimeoutValue(30) it returns 30.
     */
    public int getTimeoutValue() {
        if (values.containsKey(timeoutKey)) {
            Object obj = values.get(timeoutKey);
            if (obj != null) {
                try {
                    return (int) obj;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        return 600;
    }
}
