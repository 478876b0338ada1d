/*
 * Five text constants, each produced by StringDecoder from a byte pair. All five are evaluated
 * together the first time any field of the interface is read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextConstants {
    String textA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String textB = StringDecoder.decode(new byte[]{},new byte[]{});
    String textC = StringDecoder.decode(new byte[]{},new byte[]{});
    String textD = StringDecoder.decode(new byte[]{},new byte[]{});
    String textE = StringDecoder.decode(new byte[]{},new byte[]{});
}
