/*
 * Five string constants, each produced by StringDecoder from a byte pair. All five are evaluated
 * together when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PathConstants {
    String pathA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String pathB = StringDecoder.decode(new byte[]{},new byte[]{});
    String pathC = StringDecoder.decode(new byte[]{},new byte[]{});
    String pathD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String pathE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
