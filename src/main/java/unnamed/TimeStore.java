/*
 * Keeps a millisecond timestamp both in a preferences file and in the field cachedValue, and
 * setCachedValue writes to both. On read, the in-memory timestamp is used only while it is within
 * 30 seconds of the current time; otherwise the stored value is loaded again.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 持久化保存一个时间戳的包装类。
 * 内存中的值距当前时间超过 30 秒时从存储重新读取。
 */
public class TimeStore {

    /** 缓存过期时间（毫秒）——固定 30 秒 */
    private static final int EXPIRY_MS = 30000;

    /** 底层 SharedPreferences 存储 */
    private final PrefsStore store = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /** 内存中的值 */
    private long cachedValue;

    /**
     * 保存新时间戳，同时更新内存缓存和存储。
     *
     */
    public void setCachedValue(long value) {
        long startTime = System.currentTimeMillis();
        // ① 同时写入存储和内存缓存
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        cachedValue = value;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 获取时间戳。
     * 若内存中的值距当前时间超过 30 秒，重新从存储读取；否则返回内存值。
     *
     */
    public long getCachedValue() {
        long startTime = System.currentTimeMillis();
        // This measures the age of the timestamp itself, not the time since it was cached. At now
        // = 100000, a value of 80000 gives 20000 and is returned, while 60000 gives 40000 and
        // forces a reload. The field starts at 0, so the first call reads storage unless
        // setCachedValue ran before it.
        long elapsed = System.currentTimeMillis() - cachedValue;
        long result;
        if (elapsed > (long) EXPIRY_MS) {
            // 已过期，从存储重新读取
            cachedValue = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = cachedValue;
        } else {
            // 未过期，直接返回
            result = cachedValue;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;
    }

    /**
     * 获取缓存过期时间。
     *
     */
    public long getExpiryMs() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        // The int constant is widened to long on return.
        return EXPIRY_MS;
    }
}
