/*
 * Saves one JSON object as a string under a single decoded key in a preferences file, using
 * toString on write and parsing it again on read. getJson has three outcomes: an empty object when
 * nothing is stored, the parsed object, or null when the stored text is not valid JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences JSON 对象持久化包装类。
 * 将 JSONObject 序列化存储并反序列化读取。
 * getJson() 时若无存储数据则返回空 JSONObject。
 */
public class JsonStore {

    /** 底层 SharedPreferences 存储 */
    private final PrefsStore store;

    /**
     * 创建 JsonStore，绑定到预定义的存储文件。
     *
     */
    public JsonStore() {
        // AdCoreConfig must already hold a context when this object is constructed.
        store = new PrefsStore(AdCoreConfig.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 读取存储的 JSONObject。
     * 若无数据返回空 JSONObject；若解析失败则返回 null。
     *
     */
    public JSONObject getJson() {
        long startTime = System.currentTimeMillis();
        String str = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json;

        // ① 无存储数据时返回空 JSONObject
        if (TextUtils.isEmpty(str)) {
            json = new JSONObject();
        } else {
            try {
                // Callers must handle null. A corrupt stored value is reported only by a stack
                // trace and is not cleared, so every later read fails the same way until setJson
                // overwrites it.
                json = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return json;
    }

    /**
     * 将 JSONObject 序列化为字符串存入 SharedPreferences。
     *
     */
    public void setJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // json must not be null, because toString is called on it directly.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059184L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
