/*
 * Holds eight string constants, each decoded once by StringDecoder when the interface is first
 * initialised; as interface fields they are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 字符串常量集合。
 */
public interface PrefKeys2 {

    /**
     * Classes that implement this interface can use these names without qualification.
     */
    String PREF_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
}
