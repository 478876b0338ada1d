/*
 * Keeps one boolean flag in a preferences file through PrefsStore, under a single decoded key:
 * getFlag reads it and falls back to true when it is unset, and setFlag writes it. Each access is
 * timed, and a decoded message is printed only when the elapsed time is above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * SharedPreferences 的 boolean 持久化包装类。
 * 持久化管理一个 boolean 标志位，默认值为 true。
 */
public class BooleanStore {

    /** 底层 SharedPreferences 存储 */
    private final PrefsStore store;

    /**
     * 创建 BooleanStore，绑定到预定义的存储文件。
     *
     */
    public BooleanStore() {
        // AdCoreConfig.getContext() is read here, so the core config must already hold a context
        // before this object is built.
        store = new PrefsStore(AdCoreConfig.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取布尔标志位值。
     * 调用 PrefsStore.getBooleanOr(key, true) 读取，默认为 true。
     *
     */
    public boolean getFlag() {
        long startTime = System.currentTimeMillis();
        // ① 读取布尔值，默认 true
        boolean result = store.getBooleanOr(
                StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long duration = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are compared with this constant, and the message prints only if
        // the read took longer.
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;
    }

    /**
     * 将布尔值写入底层 SharedPreferences。
     *
     */
    public void setFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        // ① 持久化布尔值
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
