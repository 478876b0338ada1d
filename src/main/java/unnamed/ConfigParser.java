/*
 * Turns a JSON object whose values are RSA-encrypted strings into usable data. parseConfigMap runs
 * each value through decrypt, parses the plaintext as JSON and keeps four string fields, in fixed
 * order, as one list per top-level key. report decrypts the same way but puts each decrypted JSON
 * object back under its own key and logs the whole result at info level. Both rely on decrypt,
 * which calls RSAUtils with the key set in the static initializer. JSON errors are caught and
 * printed, not thrown to the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    // RSA private key used to decrypt the config values
    private static final String PRIVATE_KEY;

    static {
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        PRIVATE_KEY = StringDecoder.decode(data, key);
    }

    public static Map<String, List<String>> parseConfigMap(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, List<String>> hashMap = new HashMap<>();
        // A null or empty input returns an empty map without trying to parse it.
        if (TextUtils.isEmpty(str)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return hashMap;
        }
        // If the outer text is not valid JSON the map stays empty. Errors inside a single value
        // are caught by parseItems instead.
        try {
            JSONObject json = new JSONObject(str);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String optString = json.optString(next);
                // Every key gets a list even when its value is empty or fails to decrypt. For
                // example, {"a":""} gives a map holding "a" with an empty list.
                List<String> arrayList = new ArrayList<>();
                if (!TextUtils.isEmpty(optString)) {
                    String decrypt = decrypt(optString);
                    if (!TextUtils.isEmpty(decrypt)) {
                        // parseItems returns four strings, or an empty list when the decrypted
                        // text is not JSON.
                        arrayList.addAll(parseItems(decrypt));
                    }
                }
                hashMap.put(next, arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return hashMap;
    }

    public static String decrypt(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // The decrypted text is returned unchecked. parseConfigMap tests it for emptiness before
        // use, but report passes it straight to the JSONObject constructor.
        String decryptByPrivate = RSAUtils.decryptByPrivate(str, PRIVATE_KEY);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return decryptByPrivate;
    }

    private static List<String> parseItems(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> arrayList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(str);
            // The "" default turns a missing field into an empty string, so a plaintext that
            // parses always yields exactly four entries.
            String first = json.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
            String second = json.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
            String third = json.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
            String fourth = json.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
            // Callers can only tell the fields apart by position, so this order must stay the
            // same.
            arrayList.add(first);
            arrayList.add(second);
            arrayList.add(third);
            arrayList.add(fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return arrayList;
    }

    public static void report(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // When AdCoreConfig.isEnabled() is false, the method returns without logging anything.
        if (!AdCoreConfig.isEnabled()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        } else if (TextUtils.isEmpty(str)) {
            // Empty input only logs a warning and returns.
            AdLogger.logWarn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        } else {
            JSONObject json;
            try {
                json = new JSONObject(str);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String optString = json.optString(next);
                    if (!TextUtils.isEmpty(optString)) {
                        String decrypt = decrypt(optString);
                        // Only keys that are already present get new values; no keys are added. A
                        // value that does not decrypt to JSON throws JSONException, which is
                        // caught below.
                        json.put(next, new JSONObject(decrypt));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any single failure throws away all values decrypted so far. For example, one bad
                // value among three makes the log show {}.
                json = new JSONObject();
            }
            String jsonString = json.toString();
            byte[] data = new byte[0];
            byte[] key = new byte[0];
            // The decrypted content is written to the log in full, at info level.
            AdLogger.logInfo(null, StringDecoder.decode(data, key) + jsonString);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
            return;
        }
    }
}
