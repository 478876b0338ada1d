/*
 * Eleven string constants, valueA through valueK, each decoded by StringDecoder. Every one is
 * computed when the interface is first initialized, not on its own first use, so one failing
 * decode makes the whole interface unusable.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UrlConstants {
    String valueA = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueB = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueC = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueD = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueE = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueF = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueG = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueH = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueI = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueJ = StringDecoder.decode(new byte[]{},new byte[]{});
    String valueK = StringDecoder.decode(new byte[]{},new byte[]{});
}
