/*
 * Resolves the app's channel id from AdCoreConfig, caches it in a static field, and substitutes it
 * for text matching placeholderRegex, either in a TextView or in a plain string. A second pattern,
 * packageRegex, is replaced by the app name, which is also cached. mapCodeToValue turns a numeric
 * channel code into one of several range strings, and isChannel14000 tests whether the default
 * channel lies in 14000–14499.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class ChannelUtils {


    /**
     * Holds the resolved channel id. It is public, so other code can preset or reset it, and an
     * empty value counts as not cached.
     */
    public static String cachedChannel = null; // 缓存
    private static String cachedPackageChannel;
    public static final String placeholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String packageRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String rangeValue15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValue14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValue15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeValueDefault = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String rangeValue17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 动态替换文本
     *
     * @param textView A view to apply on
     */
    public static void applyToView(TextView textView) {
        if (textView == null) return;
        CharSequence textContent = textView.getText();

        if (textContent instanceof String) {
            // Only plain String text is rewritten, so styled text such as a SpannableString is
            // left as is. The channel id is a regex replacement string, so any $ or backslash in
            // it is interpreted by replaceAll.
            textView.setText(((String) textContent).replaceAll(placeholderRegex, ChannelUtils.getChannelId()));
        }

    }

    /**
     * 动态替换文本
     */
    public static String replaceInString(String text) {
        if (TextUtils.isEmpty(text)) return text;
        return text.replaceAll(placeholderRegex, ChannelUtils.getChannelId());
    }

    /**
     * Resolution order: a non-empty channel from AdCoreConfig.getParams(), else a fixed substitute
     * when the default channel equals one particular value, else the built-in default. The result
     * is cached, but an empty result is recomputed on every call.
     */
    public static String getChannelId() {
        if (!TextUtils.isEmpty(cachedChannel)) return cachedChannel;

        String channel = AdCoreConfig.getDefaultChannel();
        // 默认值
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        String channelNumber;
        if (AdCoreConfig.getParams() != null) {
            channelNumber = AdCoreConfig.getParams().getChannel();
        } else {
            channelNumber = "";
        }

        if (!TextUtils.isEmpty(channelNumber)) {
            result = channelNumber;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        cachedChannel = result;
        return result;
    }

    // 替换包名
    public static String replacePackageName(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return text;
        // An empty app name lookup is retried on the next call rather than kept.
        if (TextUtils.isEmpty(cachedPackageChannel)) {
            cachedPackageChannel = AppUtils2.getAppName(context, context.getPackageName());
        }
        return text.replaceAll(packageRegex, cachedPackageChannel);
    }

    public static String mapCodeToValue(String channel) {
        if (StringUtils.isTrimEmpty(channel)) return channel;
        try {
            // Example: "15050" falls in 15000–15099 and maps to rangeValue15000. "16000" matches
            // no range and is returned unchanged. "abc" or " 15050" fails to parse, so the
            // exception is logged and the input is returned.
            int channelValue = Integer.parseInt(channel);
            if (14000 <= channelValue && channelValue <= 14499) {
                channel = rangeValue14000;
            } else if (15100 <= channelValue && channelValue <= 15999) {
                channel = rangeValue15100;
            } else if (-1 <= channelValue && channelValue <= 1499) {
                channel = rangeValueDefault;
            } else if (15000 <= channelValue && channelValue <= 15099) {
                channel = rangeValue15000;
            } else if (17400 <= channelValue && channelValue <= 17499) {
                channel = rangeValue17400;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * 渠道号是否在14000-14499之间
     *
     */
    public static boolean isChannel14000() {
        int channelValue;
        try {
            // A null or non-numeric default channel throws NumberFormatException, which yields
            // false.
            channelValue = Integer.valueOf(AdCoreConfig.getDefaultChannel());
        } catch (NumberFormatException e) {
            return false;
        }

        return 14000 <= channelValue && channelValue <= 14499;
    }
}
