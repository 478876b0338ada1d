/*
 * Builds the URLs and JSON request bodies the app sends to its servers. The URL builders take a
 * base address from getBaseUrl or one of its siblings, which look at NetConfig's selected URL only
 * when their boolean flag is true. They then append a path, fixed pieces from StringDecoder, flag
 * digits and the current time in milliseconds. buildDeviceInfoFull gathers device, app, account
 * and MdidInfo identifiers into a JSONObject and adds a lowercase digest over a string that reuses
 * the body's own timestamp. The wrap methods nest a payload inside a small envelope, and several
 * helpers read AdDebugSwitch to decide whether debug overrides apply.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderedJson;
import com.syvetor.base.utils.HashHelper;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDebugSwitch;
import unnamed.AppConfigKeys;
import unnamed.ChannelHelper;
import unnamed.DeviceInfo;
import unnamed.ResourceHelper;
import unnamed.ServiceManager;

/**
 * @Description 网络请求参数组装
 */
public class NetRequestParams {
    /**
     * Goes through getBaseUrl, so when z is false the result always starts with
     * AppConfigKeys.settingQUpper.
     */
    public static String buildSignedPath(int i, String str, boolean z) {
        return composeSignedPath(i, str, getBaseUrl(z), z);
    }

    /**
     * Same layout as buildSignedPath, but the prefix comes from getHostForDomain, which maps the
     * selected URL to a host by substring match.
     */
    public static String buildSignedPathWithHost(int i, String str, boolean z) {
        return composeSignedPath(i, str, getHostForDomain(z), z);
    }

    /**
     * The prefix from getFallbackUrl does not depend on z, but z still sets the flag digit written
     * into the path.
     */
    public static String buildSignedPathWithFallback(int i, String str, boolean z) {
        return composeSignedPath(i, str, getFallbackUrl(z), z);
    }

    /**
     * Concatenates str2, then str, then StringDecoder pieces between i, a flag (0 when z is true,
     * 1 otherwise), a literal 0 and the clock. Nothing is inserted between str2 and str, so any
     * separator must already be in one of them. For example, i=5 with z=true gives base+path, the
     * pieces, 5, then 0, then 0, then the current millis. The URL changes on every call because of
     * the time.
     */
    public static String composeSignedPath(int i, String str, String str2, boolean z) {
        return str2 + str + StringDecoder.a(new byte[]{}, new byte[]{}) +
                StringDecoder.a(new byte[]{}, new byte[]{}) + i +
                StringDecoder.a(new byte[]{}, new byte[]{}) +
                (z ? 0 : 1) + StringDecoder.a(new byte[]{}, new byte[]{}) +
                "0" + StringDecoder.a(new byte[]{}, new byte[]{}) +
                System.currentTimeMillis();
    }

    /**
     * The caller's str2 lands before str in the URL, because composeSignedQuery emits its third
     * argument ahead of its second.
     */
    public static String buildSignedQueryWithEnv(String str, String str2, boolean z) {
        return composeSignedQuery(getBaseUrl(z), str, str2, z);
    }

    /**
     * Unlike composeSignedPath this has no numeric id segment. Its output is str, then str3, then
     * str2, followed by the z flag, a literal 0 and the current time.
     */
    public static String composeSignedQuery(String str, String str2, String str3, boolean z) {
        return str + str3 + str2 + StringDecoder.a(new byte[]{}, new byte[]{}) +
                (z ? 0 : 1) + StringDecoder.a(new byte[]{}, new byte[]{}) +
                "0" + StringDecoder.a(new byte[]{}, new byte[]{}) +
                System.currentTimeMillis();
    }

    /**
     * The selected URL from NetConfig wins only when z is true and the URL is non-empty. An empty
     * selection falls back to AppConfigKeys.settingQUpper, just as z=false does.
     */
    public static String getBaseUrl(boolean z) {
        if (z) {
            String b = NetConfig.getInstance().getSelectedUrl();
            if (!b.isEmpty()) {
                return b;
            }
        }
        return AppConfigKeys.settingQUpper;
    }

    /**
     * Checks the selected URL against three StringDecoder substrings in order and returns the host
     * paired with the first match, so order decides the result when more than one matches. No
     * match, no selection, or z=false all give AppConfigKeys.settingR.
     */
    public static String getHostForDomain(boolean z) {
        if (z) {
            String b = NetConfig.getInstance().getSelectedUrl();
            if (!b.isEmpty()) {
                if (b.contains(StringDecoder.a(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.a(new byte[]{}, new byte[]{});
                }
                if (b.contains(StringDecoder.a(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.a(new byte[]{}, new byte[]{});
                }
                if (b.contains(StringDecoder.a(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.a(new byte[]{}, new byte[]{});
                }
                return AppConfigKeys.settingR;
            }
        }
        return AppConfigKeys.settingR;
    }

    /**
     * Like getBaseUrl, but one specific selected value is first swapped for another before the
     * emptiness check, so that value is never returned as is.
     */
    public static String getBaseUrlOrDefault(boolean z) {
        if (z) {
            String b = NetConfig.getInstance().getSelectedUrl();
            if (StringDecoder.a(new byte[]{}, new byte[]{}).equals(b)) {
                b = StringDecoder.a(new byte[]{}, new byte[]{});
            }
            if (!b.isEmpty()) {
                return b;
            }
        }
        return AppConfigKeys.settingQUpper;
    }

    public static String getFallbackUrl(boolean z) {
        return StringDecoder.a(new byte[]{}, new byte[]{});
    }

    /**
     * Plain concatenation, so str has to carry its own leading separator.
     */
    public static String prefixWithBaseUrl(String str, boolean z) {
        return getBaseUrl(z) + str;
    }

    /**
     * Looks up the account service through ARouter by a StringDecoder path and returns null when
     * navigation yields no implementation.
     */
    public static String getAccountToken() {
        IAccountService iAccountService = (IAccountService) ARouter.getInstance().build(StringDecoder.a(new byte[]{}, new byte[]{})).navigation();
        if (iAccountService != null) {
            return iAccountService.getAccountToken();
        }
        return null;
    }

    public static String resolveAccountExtra(Context context) {
        IAccountService iAccountService = (IAccountService) ARouter.getInstance().build(StringDecoder.a(new byte[]{}, new byte[]{})).navigation();
        return null;
    }

    public static String resolveAccountExtraAlt(Context context) {
        IAccountService iAccountService = (IAccountService) ARouter.getInstance().build(StringDecoder.a(new byte[]{}, new byte[]{})).navigation();
        return null;
    }

    /**
     * Passes z=false and z2=true, so the device id appears only in its AES form and in the digest,
     * never in plain text.
     */
    public static JSONObject buildBaseDeviceInfo(Context context) {
        return buildDeviceInfo(context, false);
    }

    /**
     * Fixes z2 to true, so the encrypted id and the id inside the digest are always present; z
     * only adds the plain id.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean z) {
        return buildDeviceInfoFull(context, z, true);
    }

    /**
     * z adds the plain device id, and z2 enables the encrypted id and the id slot of the signature
     * string; z has no effect when z2 is false. A null context yields an empty object. A
     * JSONException stops filling at that point, and the partly filled object is still returned.
     */
    public static JSONObject buildDeviceInfoFull(Context context, boolean z, boolean z2) {
        JSONObject jSONObject = new JSONObject();
        if (context != null) {
            try {
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), getSettingCode());
                if (z && z2) {
                    jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (z2) {
                    try {
                        // If AES encryption throws, the same key gets the plain id, so with z2
                        // true the field is present either way.
                        jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception unused) {
                        jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), Build.MODEL);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), ChannelHelper.getChannel(context));
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), ServiceManager.getInstance().getAccountService().getAccountId());
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), -1);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), AppConfigKeys.settingNUpper);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));
                if (NetRequestParams.resolveAccountExtraAlt(context) != null) {
                    jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), NetRequestParams.resolveAccountExtraAlt(context));
                }
                if (NetRequestParams.resolveAccountExtra(context) != null) {
                    jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), NetRequestParams.resolveAccountExtra(context));
                }
                // When the token is null, JSONObject.put removes the key, so the field is absent
                // rather than set to null.
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), NetRequestParams.getAccountToken());
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), DeviceInfo.getCachedId(context));
                // OAID and CDID are each added only when MdidInfo exists and that value is
                // non-null, so either key may be missing.
                MdidInfo mdidInfo = AdCoreConfig.getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), ResourceHelper.getInstance().getScreenInfo(PermissionHelper.getApplication().getResources()));
                // The time is read once and used both in the body field and in the signature
                // string below, so the two values always match.
                long currentTimeMillis = System.currentTimeMillis();
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), currentTimeMillis);
                // The signature input joins StringDecoder pieces, settingNUpper, the device id
                // (only when z2 is true), the timestamp and two trailing pieces. It is then hashed
                // by HashHelper.digestString and lowercased. With z2 false the id slot is left
                // empty but the separators around it stay.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.a(new byte[]{}, new byte[]{}));
                sb.append(AppConfigKeys.settingNUpper);
                sb.append(StringDecoder.a(new byte[]{}, new byte[]{}));
                if (z2) {
                    sb.append(getDeviceId(context));
                }
                sb.append(StringDecoder.a(new byte[]{}, new byte[]{}));
                sb.append(currentTimeMillis);
                sb.append(StringDecoder.a(new byte[]{}, new byte[]{}));
                sb.append(StringDecoder.a(new byte[]{}, new byte[]{}));
                jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), HashHelper.digestString(sb.toString()).toLowerCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jSONObject;
    }

    /**
     * When AdDebugSwitch is on, a non-empty property from PropertyStore overrides the Android id;
     * an empty or missing property falls through to DeviceInfo.getAndroidId.
     */
    public static String getDeviceId(Context context) {
        if (AdDebugSwitch.isEnabled()) {
            String property = PropertyStore.getInstance().getProperty(StringDecoder.a(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(property)) {
                return property;
            }
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * The envelope holds a constant 0, a flag (0 for z true, 1 for false) and the payload under a
     * third key. If anything throws, the unwrapped payload is returned, so the result may or may
     * not be wrapped.
     */
    public static JSONObject wrapJsonPayload(JSONObject jSONObject, boolean z) {
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(StringDecoder.a(new byte[]{}, new byte[]{}), 0);
            jSONObject2.put(StringDecoder.a(new byte[]{}, new byte[]{}), z ? 0 : 1);
            jSONObject2.put(StringDecoder.a(new byte[]{}, new byte[]{}), jSONObject);
            return jSONObject2;
        } catch (Exception e) {
            e.printStackTrace();
            return jSONObject;
        }
    }

    /**
     * Mirrors wrapJsonPayload for OrderedJson, with the same fallback of returning the original
     * object on failure.
     */
    public static OrderedJson wrapOrderedPayload(OrderedJson orderedJson, boolean z) {
        OrderedJson orderedJson2 = new OrderedJson();
        try {
            orderedJson2.put(StringDecoder.a(new byte[]{}, new byte[]{}), 0);
            orderedJson2.put(StringDecoder.a(new byte[]{}, new byte[]{}), z ? 0 : 1);
            orderedJson2.put(StringDecoder.a(new byte[]{}, new byte[]{}), orderedJson);
            return orderedJson2;
        } catch (Exception e) {
            e.printStackTrace();
            return orderedJson;
        }
    }

    /**
     * Uses z=true, so the nested info has the encrypted id and the id inside its digest but never
     * the plain id, because wrapDeviceInfo always passes false for that flag.
     */
    public static JSONObject buildWrappedDeviceInfo(Context context) {
        return wrapDeviceInfo(context, true);
    }

    /**
     * The device info sits under a single key; if that put fails, the empty outer object is
     * returned.
     */
    public static JSONObject wrapDeviceInfo(Context context, boolean z) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), buildDeviceInfoFull(context, false, z));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * The environment comes from AdDebugSwitch, not a parameter, so with the switch off the prefix
     * is always AppConfigKeys.settingQUpper. This layout has no z flag segment.
     */
    public static String buildTimestampedQuery(int i, String str) {
        return getBaseUrl(AdDebugSwitch.isEnabled()) + str + StringDecoder.a(new byte[]{}, new byte[]{}) + StringDecoder.a(new byte[]{}, new byte[]{})
                + i + StringDecoder.a(new byte[]{}, new byte[]{})
                + StringDecoder.a(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Returns null, and any string that already contains the marker piece, unchanged, so calling
     * it twice adds only one timestamp.
     */
    public static String appendTimestamp(String str) {
        if (str == null || str.contains(StringDecoder.a(new byte[]{}, new byte[]{}))) {
            return str;
        }
        return str + StringDecoder.a(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Each of the three environment checks compares the current base URL with its own fixed
     * string. With the debug switch off the base is settingQUpper, so the answers depend only on
     * that constant.
     */
    public static boolean isTestEnv() {
        return getBaseUrl(AdDebugSwitch.isEnabled()).equals(StringDecoder.a(new byte[]{}, new byte[]{}));
    }

    public static boolean isStagingEnv() {
        return getBaseUrl(AdDebugSwitch.isEnabled()).equals(StringDecoder.a(new byte[]{}, new byte[]{}));
    }

    public static boolean isReleaseEnv() {
        return getBaseUrl(AdDebugSwitch.isEnabled()).equals(StringDecoder.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Outside debug mode this is the constant AppConfigKeys.settingA; in debug mode it comes from
     * AppSettings.getTimeoutSeconds. It is written as the first field of the device info.
     */
    public static int getSettingCode() {
        if (!AdDebugSwitch.isEnabled()) {
            return AppConfigKeys.settingA;
        }
        return AppSettings.getInstance().getTimeoutSeconds();
    }

    public static int getDefaultCode(Context context) {
        return -1;
    }
}
