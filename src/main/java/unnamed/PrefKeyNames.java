/*
 * Two string constants, each decoded once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeyNames {

    String keyValueA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyValueB = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
