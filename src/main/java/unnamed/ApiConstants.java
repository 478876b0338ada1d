/*
 * Holds one shared string constant, set once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiConstants {

    String value = StringDecoder.decode(new byte[]{}, new byte[]{});

}
