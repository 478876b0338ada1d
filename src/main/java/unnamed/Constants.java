/*
 * Groups four string constants in nested interfaces, each produced once at class initialization by
 * StringDecoder.decode and reachable through the enclosing interface names.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {
    interface ConstantGroupA {
        String VALUE_A = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface ConstantGroupAA {
            String VALUE_AA = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface ConstantGroupB {
        String VALUE_B = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface ConstantGroupBA {
            String VALUE_BA = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
