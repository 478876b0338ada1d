/*
 * Static helpers that read device, network, locale, version and screen facts from Android system
 * services and the network interfaces. The only state is the memoised tablet flag and a set-once
 * cached id, both held in static fields. Most methods catch failures and return a default such as
 * false, an empty string, 0 or null. getDeviceId2, getScreenSize, getScreenWidth and
 * getPhoneNumber with a non-null context have no guard, so failures there reach the caller.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Get consistent device information for application.
 */
public class DeviceInfo {
    /**
     * True on API level 19 and above, fixed when the class loads.
     */
    public static final boolean kitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Together with tabletCached, this memoises isTablet, so the first context's configuration
     * decides the answer for the life of the process.
     */
    private static boolean tabletChecked;
    private static boolean tabletCached;
    private static String cachedId;

    /**
     * Gets if the device has a large screen.
     */
    private static boolean isLargeScreen(Context context) {
        // Keeps only the size bits of screenLayout, so both LARGE (3) and XLARGE (4) count as
        // large, while NORMAL (2) does not.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Gets if the device is a tablet.
     */
    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tabletCached;
        } else {
            tabletChecked = true;
            tabletCached = isLargeScreen(context);
            return tabletCached;
        }
    }

    /**
     * Gets if network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false. Only NoSuchFieldError is caught, so other exceptions from
        // the service lookup propagate.
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        return true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getDeviceId2(Context context) {
        // Neither the service nor the call is guarded, so a missing service or a refused
        // permission surfaces as an exception to the caller.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tm.getDeviceId();
    }

    /**
     * get Android id.
     */
    public static String getAndroidId(Context context) {
        if (context != null) {
            // Returns the secure setting stored under a decoded name, which can itself be null.
            return Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return null;
        }
    }

    /**
     * Gets if wifi network is connected.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        // Only a connected network of type WIFI counts, so mobile or other active
                        // networks give false.
                        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return false;
    }

    /**
     * Get Sim card operator.
     */
    public static String getSimOperator3(Context context) {
        // The decoded default is returned when the context is null or any Throwable occurs.
        String carrier = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // manager is not null-checked, but a missing service is caught by the Throwable
                // handler, and the default is kept.
                carrier = manager.getSimOperator();
            }
        } catch (Throwable e) {
        }
        return carrier;
    }

    public static String getCountryCode(Context context) {
        String localeString = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                localeString = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // Falls back to the default locale's country in lower case, for example no SIM and a
        // default country "US" gives "us".
        if (localeString == null || localeString.equals("")) {
            localeString = Locale.getDefault().getCountry().toLowerCase();
        }
        return localeString;
    }

    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();

        String localeString = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                localeString = tm.getSimCountryIso();
                if (localeString != null && !localeString.equals("")) {
                    // Joins the default locale language and the SIM country, both in lower case,
                    // using a decoded format pattern.
                    localeString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(),
                            localeString.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Used when there is no SIM country or the lookup failed, and takes the country from the
        // default locale instead.
        if (localeString == null || localeString.equals("")) {
            localeString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage()
                    .toLowerCase(), locale.getCountry().toLowerCase());
        }
        // The format calls never yield null, so this fallback only guards the type.
        return localeString != null ? localeString : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Gets the type of the active network.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = cm.getActiveNetworkInfo();

            // No active network gives an empty string before any classification.
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = info.getSubtype();
                // Mobile subtypes fall into three buckets plus a default. The bare numbers are the
                // subtype codes named in their comments.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case 12: // EVDO_B
                    case 14: // EHRPD
                    case 15: // HSPAP
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case 13: // LTE
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any active network that is neither WIFI nor MOBILE gets its own label.
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // On failure the method returns whatever netType held, which is the empty start value
            // unless the failure came after a label was set.
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Gets the version name of the application.
     */
    public static String getVersionName(Context context) {
        // Empty string when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Gets the version code, used to detect version changes.
     */
    public static int getVersionCode(Context context) {
        // 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Gets the device screen size.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        // Width and height in pixels joined by a decoded separator.
        return dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;

    }

    /**
     * Gets SIM phone number
     */
    public static String getPhoneNumber(Context context) {
        // A null context gives an empty string. Otherwise the platform's answer is returned as is,
        // which may be null.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return telephonyManager.getLine1Number();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the colon-separated, upper-case hex address of the interface holding
     * getLocalInetAddress's result. Any failure, such as no address found or no hardware address,
     * gives null.
     */
    public static String getMacAddress() {
        String macSerial = null;
        try {
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < hardwareAddress.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // The mask turns a signed byte into 0 to 255, so byte -1 becomes "ff" rather than
                // "ffffffff", and single digits are padded, for example 0x0A becomes "0A".
                String str = Integer.toHexString(hardwareAddress[i] & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                buf.append(str);
            }
            macSerial = buf.toString().toUpperCase();
        } catch (Exception e) {

        }
        return macSerial;
    }

    /**
     * Returns the first non-loopback address whose host text does not contain a decoded substring,
     * scanning interfaces in order, or null if none qualifies or listing fails.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Returns the cached id, or an empty string if none has been set.
     */
    public static String getCachedId(Context context) {
        // The context is not used. An unset or empty id gives an empty string.
        if (TextUtils.isEmpty(cachedId)) {
            return "";
        }
        return cachedId;
    }

    public static void setCachedId(String id) {
        // Set once: only the first non-empty id is kept, so setCachedId("x") then setCachedId("y")
        // leaves "x".
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = id;
        }
    }
}
