/*
 * Static wrapper that returns the MMKV instance MmkvUtils.getMmkv gives for the passed name,
 * timing the call and adding no other behaviour.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore {
    public static MMKV openStore(String packageName) {
        long startTime = System.currentTimeMillis();

        MMKV item = MmkvUtils.getMmkv(packageName);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
