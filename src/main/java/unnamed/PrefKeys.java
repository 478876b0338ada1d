/*
 * Groups integer state codes and string keys for use elsewhere. Each string constant is computed
 * once, when its nested interface is first initialized, by passing two byte arrays to
 * StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {
    /**
     * Three consecutive int codes starting at 0; as interface fields they are implicitly public,
     * static and final.
     */
    interface StateCodes {
        int STATE_0 = 0;
        int STATE_1 = 1;
        int STATE_2 = 2;
    }

    interface StringKeys {
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_8 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_9 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
