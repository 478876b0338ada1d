/*
 * Holds four String constants, each produced by StringDecoder when the interface is first
 * initialized and exposed as implicitly public static final fields.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {

    public interface Strings {
        String firstText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
