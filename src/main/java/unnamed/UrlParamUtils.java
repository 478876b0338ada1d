/*
 * Merges a map of query parameters into a URL. Keys that already have a non-empty value are
 * rewritten in place by regex replacement, and the rest are appended through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlParamUtils {
    /**
     * 将适用的param拼接到url中<br>
     * 其中param如果在url中已经有了value则使用param当中的value替换，否则增加到url末尾<br>
     */
    public static String appendParams(String url, Map<String, String> param) {
        Uri uri = Uri.parse(url);
        // 存储最终需要拼接到url末尾的参数
        Map<String, String> appendMap = new HashMap<>();

        Iterator<Map.Entry<String, String>> iter = param.entrySet().iterator();
        Map.Entry<String, String> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            String key = entry.getKey();

            // url中不包含此字段，拼接
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                appendMap.put(key, entry.getValue());
            } else { // url中包含此字段，则替换
                String value = entry.getValue();

                url = replaceParam(url, key, value);
            }
        }

        // 如果有未包含的字段，追加到url参数后面
        if (appendMap.size() > 0) {
            Uri newUri = Uri.parse(url);
            Uri.Builder newBuilder = newUri.buildUpon();
            for (Map.Entry<String, String> entry1 : appendMap.entrySet()) {
                newBuilder.appendQueryParameter(entry1.getKey(), entry1.getValue());
            }
            url = newBuilder.toString();
        }

        return url;
    }

    /**
     * 替换url中指定的参数
     */
    private static String replaceParam(String originUrl, String key, String value) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(key)) return originUrl;

        String formerRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
        String patternRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
        String latterRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

        // key is spliced into the pattern unquoted, so regex metacharacters in it change what
        // matches. value is a replacement string, so any $ or backslash in it is interpreted.
        return originUrl.replaceAll(formerRegex + key + patternRegex, "" + key + latterRegex + value);
    }


}
