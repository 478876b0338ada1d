/*
 * Implements PreferenceApi as a lazily created singleton. The enabled flag lives only in an
 * in-memory map, while the other methods go through SharedPrefsManager. The timestamp, the single
 * saved string and the item set use the secondary preferences. The key set compared in
 * countNewItems and written by saveSet uses the tertiary preferences. Each method decodes its key
 * on every call, and each write ends with apply().
 */
package unnamed;

import com.syvetor.base.utils.TimeSync;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PreferenceStore implements PreferenceApi {
    /**
     * Not persisted, so the enabled state is lost when the process ends and isEnabled falls back
     * to its default.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    private PreferenceStore() {
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first getInstance call, and JVM class initialization runs only once.
     */
    private static class InstanceHolder {
        private static final PreferenceStore INSTANCE = new PreferenceStore();
    }

    public static PreferenceStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns defaultValue when the key is absent or mapped to null, so a null Boolean is never
     * unboxed.
     */
    private boolean getFlag(String key, boolean defaultValue) {
        if (!flags.containsKey(key)) {
            return defaultValue;
        } else if (flags.get(key) == null) {
            return defaultValue;
        }
        return flags.get(key);
    }

    @Override
    public void setEnabled(boolean enabled) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        // Reports true until setEnabled has been called in this process.
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        SharedPrefsManager settings = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                DateUtils.formatDateWithStyle(
                        new Date(TimeSync.getInstance().getTimeMillis()),
                        DateStyle.YYYY_MM_DD_HH_MM_SS));
        settings.apply();
    }

    @Override
    public int countNewItems(Set<String> items) {
        Set<String> savedKeys = SharedPrefsManager.openTertiaryPrefs(PermissionHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // Removes every saved key from the caller's own set, so afterwards items holds only the
        // unsaved keys. For example, items {a, b, c} with saved {b} returns 2 and leaves items as
        // {a, c}. Null input counts as 0.
        if (items != null) {
            items.removeAll(savedKeys);
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void saveSet(Set<String> items) {
        // A null set leaves the stored set unchanged rather than clearing it.
        if (items == null) {
            return;
        }
        SharedPrefsManager settings = SharedPrefsManager.openTertiaryPrefs(PermissionHelper.getApplication());
        settings.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        settings.apply();
    }



    @Override
    public String getSavedValue() {
        SharedPrefsManager sharedPrefsManager=SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        // Returns an empty string when nothing has been stored under the key.
        return sharedPrefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }

    @Override
    public void addItem(String item) {
        SharedPrefsManager settings = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        Set<String> set = settings.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // Because this is a set, adding an item that is already present leaves it unchanged, and
        // the set is then written back whole.
        set.add(item);
        settings.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        settings.apply();
    }

    @Override
    public boolean containsItem(String item) {
        SharedPrefsManager settings = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        return settings.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>()).contains(item);
    }
}
