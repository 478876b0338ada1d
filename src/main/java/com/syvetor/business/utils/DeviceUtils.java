/*
 * Reads device, SIM, locale, network, screen, clipboard and time-zone details from Android system
 * services and returns them as strings, ints or flags. Each method is a stateless static call,
 * except that three static fields cache the secure-setting value, the device ID and a reflected
 * dimension so later calls skip the system lookup. System-service names, permission names,
 * resource names and format patterns all come from StringDecoder. Most lookups swallow their
 * exceptions and fall back to a default, an empty string, null or false. The ROM checks delegate
 * to RomHelper.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.RomHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
    /**
     * Cache for getSecureSettingValue; an empty string counts as "not cached", so an empty or null
     * setting is read again on the next call.
     */
    private static String secureSettingCache = "";
    /**
     * Cache for getImei; it stays null until a read succeeds with the permission granted, so a
     * denied call is retried next time.
     */
    private static String deviceIdCache;
    /**
     * Cache for getReflectedDimension; -1 marks "not yet resolved", and a failed lookup leaves it
     * at -1 so the next call tries again.
     */
    private static int reflectedDimensionCache = -1;
    /**
     * getDeviceType returns only CATEGORY_1 to CATEGORY_3; the other constants are not produced by
     * any method here.
     */
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_5 = 5;
    public static final int CATEGORY_6 = 6;

    /**
     * The category-two check runs first, so a ROM matching both RomHelper checks is reported as
     * CATEGORY_2; a ROM matching neither gives CATEGORY_1.
     */
    public static int getDeviceType() {
        int type = CATEGORY_1;
        if (RomHelper.isCategoryTwoRom()) {
            type = CATEGORY_2;
        } else if (RomHelper.isCategoryThreeRom()) {
            type = CATEGORY_3;
        }
        return type;
    }

    /**
     * getIdentifier returns 0 when no resource matches, so 0 is also this method's "not found"
     * result; only the first lookup is tested against 0, and the size comes from the second
     * lookup's id.
     */
    public static int getResourceDimension(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            int resourceId2 = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(resourceId2);
        }
        return 0;
    }

    /**
     * 通过反射调用静态方法取值，失败时返回默认值
     */
    private static String getReflectedString(String key, String defaultValue) {
        try {
            // The class is loaded by name and a public method taking two Strings is called on it;
            // any failure, from class loading to the call itself, returns defaultValue.
            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = aClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(aClass, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Uses the application context, so a short-lived Activity passed in is not the one holding the
     * service; null context gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // Returns true only for a connected active network; a network that exists but
                    // is still connecting counts as unavailable.
                    if (info != null && info.isConnected()) {
                        available = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return available;
    }

    /**
     * 获取设备IMEI
     *
     * @return 设备IMEI
     */

    public static String getImei(Context context) {
        // The device ID is read only below Android Q and while AppSettings has no stored flag;
        // otherwise the result is always an empty string, and the cache is neither read nor
        // written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !AppSettings.getInstance().hasStoredFlag()) {
            if (deviceIdCache != null) {
                return deviceIdCache;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A result of 0 is PackageManager.PERMISSION_GRANTED; without the grant the cache
            // stays null and null is returned.
            if (telephonyManager != null && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                deviceIdCache = telephonyManager.getDeviceId();
            }
            return deviceIdCache;
        }
        return "";
    }

    /**
     * 申请权限
     */
    public static void requestPermissionIfNotGranted(Activity activity) {
        // Runtime permissions exist from Android M on, so older versions skip the check entirely.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = activity.getApplicationContext();
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }
    }

    public static String getSecureSettingValue(Context context) {
        String value = null;
        // TextUtils.isEmpty treats both null and "" as empty, so a missing setting never sticks in
        // the cache.
        if (!TextUtils.isEmpty(secureSettingCache)) {
            return secureSettingCache;
        }
        // With a null context nothing is read and null is returned, with the cache left unchanged.
        if (context != null) {
            value = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            secureSettingCache = value;
        }
        return value;
    }


    /**
     * 获取CountryCode
     *
     * @return CountryCode
     */
    public static String getCountryCode(Context context) {
        String pais = null;
        Locale localeDefault = Locale.getDefault();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                pais = telephonyManager.getSimCountryIso();
                if (pais != null && !pais.equals("")) {
                    // The lowercased locale language and SIM country are the two arguments to the
                    // decoded format pattern; an empty or null SIM country skips this step and
                    // falls to the locale fallback below.
                    pais = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), localeDefault.getLanguage().toLowerCase(), pais.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        if (pais == null || pais.equals("")) {
            // Falls back to the default Locale's own language and country, both lowercased.
            pais = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), localeDefault.getLanguage().toLowerCase(), localeDefault.getCountry().toLowerCase());
        }
        if (pais == null) {
            pais = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return pais;
    }

    public static String getSimCountryCode(Context context) {
        String pais = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                // If getSimCountryIso returns null, the toLowerCase call throws and is swallowed
                // by the catch, leaving pais null for the fallback.
                pais = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable t) {
        }
        // A null or empty SIM country falls back to the default Locale's country, lowercased.
        if (pais == null || pais.equals("")) {
            pais = Locale.getDefault().getCountry().toLowerCase();
        }
        return pais;
    }


    public static String getSimOperator2(Context context) {
        // The decoded default is returned when the context is null or the lookup throws; an empty
        // operator string from the SIM is returned as is.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context == null) {
                return simOperator;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null TelephonyManager makes this line throw, which the catch turns into the
            // default value.
            simOperator = telephonyManager.getSimOperator();
        } catch (Throwable t) {
        }

        return simOperator;
    }

    /**
     * Returns an empty string when there is no active network or when any exception occurs; the
     * connection state is not checked, so a connecting network still gets a label.
     */
    public static String getNetworkType(Context context) {
        String networkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return networkType;
            }

            //如果是WIFI
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into three groups: the second-generation radio types listed
                // first, the UMTS/EVDO/HSPA family next, and every other subtype, including LTE
                // and unknown ones, under default.
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any connection type other than Wi-Fi or mobile, such as Ethernet or Bluetooth,
                // gets this shared label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkType;
    }

    /**
     * True only when the active network is both connected and of Wi-Fi type; a null context or any
     * exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean mWifi = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            mWifi = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mWifi;
    }

    /**
     * Width and height in pixels come from the default display's metrics and are joined by a
     * decoded separator, for example 1080, then the separator, then 2340.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }


    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        // Display.getWidth is deprecated; it returns the width in pixels of the default display.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Uses the legacy android.content.ClipboardManager.setText, which stores the text as a
     * plain-text clip.
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(text);
    }


    /**
     * Returns null if the service lookup or read throws, and also when the clipboard holds no
     * text.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence clipboardText = null;
        try {
            clipboardText = ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clipboardText;
    }

    /**
     * 通过反射取得资源id并获取其尺寸，结果会被缓存
     */
    public static int getReflectedDimension(Context context) {
        if (reflectedDimensionCache != -1) {
            return reflectedDimensionCache;
        }
        try {
            // The class is created with its no-argument constructor, one of its public fields is
            // read, and that field's text is parsed as an int resource id whose pixel size is then
            // fetched.
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            reflectedDimensionCache = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // On any failure the cache keeps its -1 sentinel, which is what this method then
            // returns.
            e.printStackTrace();
        }
        return reflectedDimensionCache;
    }

    /**
     * 将View的高度设为该尺寸
     */
    public static void applyReflectedDimensionHeight(Context context, View view) {
        // Below KitKat the view is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取view的布局参数
            ViewGroup.LayoutParams params = view.getLayoutParams();
            //设置view的高度
            int height = getReflectedDimension(context);
            // A view with no layout parameters yet is skipped rather than given new ones.
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
    }

    public static String getTimeZoneName() {
        // The false argument asks for the standard-time name, so the short name does not switch
        // during daylight saving time.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }


    public static String getTimeZoneId() {
        // Returns the zone's ID string, such as "Europe/Berlin", for the device's default time
        // zone.
        return TimeZone.getDefault().getID();
    }
	
    /**
     * True if any of seven RomHelper checks matches; evaluation stops at the first match and
     * includes both checks used by getDeviceType.
     */
    public static boolean isSpecialRom() {
        return RomHelper.isFirstSpecialRom()
                || RomHelper.isSecondSpecialRom()
                || RomHelper.isThirdSpecialRom()
                || RomHelper.isCategoryThreeRom()
                || RomHelper.isFifthSpecialRom()
                || RomHelper.isSixthSpecialRom()
                || RomHelper.isCategoryTwoRom();
    }
}
