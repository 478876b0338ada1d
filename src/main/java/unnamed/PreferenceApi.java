/*
 * Declares a preference contract: an on/off flag, a saved timestamp, a stored key set that new
 * keys are compared against, a single saved string, and a growing set queried by membership. Its
 * key constants are decoded when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface PreferenceApi {
    public final static String KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_LAST_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_CURRENT_SET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_CURRENT_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void saveTimestamp();

    int countNewItems(Set<String> keys);

    void saveSet(Set<String> keys);

    String getSavedValue();

    void addItem(String value);

    boolean containsItem(String value);
}
