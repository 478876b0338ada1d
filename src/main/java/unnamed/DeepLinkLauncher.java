/*
 * Handles an incoming action string in three stages. It first parses the string as JSON to apply a
 * config tag, extra statistics data and an optional launch of the ad activity. It then offers the
 * raw string to two static methods looked up by reflection, in order. If neither returns true, it
 * routes the string through SchemeHandlerChain. The helpers at the end copy values into Intent
 * extras or build a JSON string from a position id and an extras object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class DeepLinkLauncher {

    /**
     * If the lookup fails, the field stays null and dispatchAction skips that step.
     */
    private static Method handleMethod;
    private static Method fallbackMethod;

    static {
        // Any lookup failure is swallowed so that class initialization still succeeds. The two
        // lookups are independent, so the second one still runs when the first fails.
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleMethod = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignore) { }

        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackMethod = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignore) { }
    }

    public static void dispatchAction(Context context, String url) {

        try {
            // Input that is not JSON throws here and skips the whole config block, but the
            // reflective dispatch below still runs.
            JSONObject uploadTagJson = new JSONObject(url);
            JSONObject uploadTag = uploadTagJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (uploadTag != null) {
                String updateConfigTag = uploadTag.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(updateConfigTag)) {
                    AdCoreConfig.setConfigTag(updateConfigTag);
                }
                String extraData = uploadTag.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns an empty string for a missing key, so unlike the config tag,
                // the extra data is set even when the key is absent.
                com.telmeno.core.statistics.StatisticsHelper.setExtraData(extraData);

                boolean enableGeneralAdActivity = uploadTag.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                if (enableGeneralAdActivity) {
                    if (AdCoreConfig.getParams() != null) {
                        Class aclass = AdCoreConfig.getParams().getAdActivityClass();
                        if (aclass != null) {
                            Intent intent = new Intent(context, aclass);
                            // This flag is needed because context may not be an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            }

        } catch (Exception ignore) {
        }

        boolean ret = false;

        // 使用反射调用
        try {
            if (handleMethod != null) {
                // The null receiver means the target must be static. A null or non-Boolean result
                // throws on the cast or unboxing, the exception is caught, and ret stays false.
                Object result = handleMethod.invoke(null, context, url);
                ret = (Boolean)result;
            }
        } catch (Exception ignore) { }

        if (!ret) {
            // Runs only when the first method was missing, failed, or returned false.
            try {
                if (fallbackMethod != null) {
                    Object result = fallbackMethod.invoke(null, context, url);
                    ret = (Boolean)result;
                }
            } catch (Exception ignore) { }
        }

        if (!ret){
            // The chain's boolean result is ignored here.
            SchemeHandlerChain.routeThroughChain(context, url);
        }
    }

    public static void putJsonExtra(Intent intent, JSONObject properties) {
        if (intent != null && properties != null) {
            // A missing key yields an empty string, so the extra is always put when both arguments
            // are non-null.
            String value = properties.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
    }


    public static void putStringExtras(Intent intent, String routeKey, String payload) {
        // Nothing is put unless routeKey is non-empty, and the payload is added only when it is
        // also non-empty.
        if (intent != null && !TextUtils.isEmpty(routeKey)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeKey);
            if (!TextUtils.isEmpty(payload)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            }
        }
    }


    public static String buildJson(String positionId, String extras) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
            // If extras is not valid JSON, the JSONException is caught after the position id has
            // been put, so the returned string holds only that field.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extras));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }


}
