/*
 * Reads and writes one string under a single decoded key in a preferences file through PrefsStore.
 * Each access is timed, and a decoded message is printed only when the elapsed time exceeds a
 * fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * SharedPreferences 的 String 持久化包装类。
 * 将 String 类型的读写操作封装，底层委托给 PrefsStore。
 */
public class StringStore {

    /** 底层 SharedPreferences 存储 */
    private final PrefsStore store;

    /**
     * 创建 StringStore，绑定到指定 SharedPreferences 文件。
     *
     */
    public StringStore() {
        // The context comes from AdCoreConfig at construction, so it must be set before the first
        // StringStore is created.
        store = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 读取存储的 String 值。
     *
     */
    public String getString() {
        long startTime = System.currentTimeMillis();
        // A missing key returns whatever PrefsStore.getString gives; this method adds no default
        // of its own.
        String result = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;
    }

    /**
     * 将指定字符串写入 SharedPreferences。
     *
     */
    public void setString(String value) {
        long startTime = System.currentTimeMillis();
        // ① 以预定义 Key 保存字符串值
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
