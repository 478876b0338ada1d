/*
 * Groups the shared result key and status strings for authorization results, resolved once through
 * StringDecoder when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AuthConstants {
    public interface AuthKeys {
        public static final String RESULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String RESULT_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String RESULT_CANCEL = StringDecoder.decode(new byte[]{}, new byte[]{});

        public static final String RESULT_FAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
