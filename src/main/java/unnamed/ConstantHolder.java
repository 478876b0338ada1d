/*
 * Holds two string constants, each decoded once when the nested interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConstantHolder {

    public interface StringConstants {
        String stringA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringB = StringDecoder.decode(new byte[]{-60, 41}, new byte[]{-123, 27});
    }
}
