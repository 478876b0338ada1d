/*
 * Keeps one boolean setting in tertiary preferences, read with a default of false and written at
 * once. A single instance is created lazily through the holder class.
 */
package unnamed;

import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;

public class SharedFlag implements Flag {

    public static SharedFlag getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        return SharedPrefsManager.openTertiaryPrefs(PermissionHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Returns the result of the preference commit, so a caller can tell whether the new value was
     * saved.
     */
    @Override
    public boolean setEnabled(boolean enabled) {
        SharedPrefsManager manager = SharedPrefsManager.openTertiaryPrefs(PermissionHelper.getApplication());
        manager.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        return manager.commit2();
    }

    private static class InstanceHolder {
        private final static SharedFlag INSTANCE = new SharedFlag();
    }
}
