/*
 * Collects device, network, telephony, screen, package and location facts through static methods,
 * each taking a Context wherever it needs a system service. Several lookups are memoized in static
 * fields: screen size class, IMEI, Android ID, MAC text, install time and location. The first
 * stored result is reused for the life of the process, so later changes on the device are not
 * seen. The user-agent pair works differently: initUserAgent hands a task to
 * HandlerUtils.runInBackground that fills two fields, and the two getters only read what that task
 * stored. getDeviceIdentifier layers an optional debug id over the getAndroidId path, and
 * getMacAddress chooses one of three private readers by API level.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.SignatureUtils;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Has no instance state: every member is static, so the memoized values below are shared by every
 * caller in the process rather than kept per object.
 */
public class DeviceInfo2 {
    /**
     * Evaluated once, when the class is initialized, by comparing the running platform's API level
     * with KitKat (API 19).
     */
    public static final boolean isKitKatOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Written by the background task that initUserAgent schedules and read back by
     * getWebUserAgent; it stays null until that task has stored a value.
     */
    private static String webUserAgent;
    /**
     * Written by the same background task from a system property and read by
     * getSystemPropertyValue; together with webUserAgent it decides whether initUserAgent
     * schedules any work at all.
     */
    private static String systemPropertyValue;
    /**
     * Raised once initUserAgent has scheduled its task, so later calls return at once even if the
     * task failed or has not run yet.
     */
    private static boolean userAgentRequested;

    /**
     * Memoized Android ID shared by getAndroidId and getDeviceIdentifier; while it is null, the
     * next call reads the secure settings again.
     */
    private static String androidIdCache;
    /**
     * First-install time in milliseconds since the epoch; 0 means not yet known, and only a
     * positive value short-circuits getFirstInstallTime.
     */
    private static long installTimeCache;
    /**
     * Two-element array holding longitude then latitude from the last successful getLastLocation
     * call; null until one succeeds.
     */
    private static double[] lastLocation;
    /**
     * Once true, isLargeScreen returns largeScreen without reading the configuration again.
     */
    private static boolean largeScreenResolved;
    private static boolean largeScreen;
    /**
     * Memoized IMEI text: null means the next call asks again, while any non-null value, including
     * the empty string stored on Android 10 and later, is returned as it is.
     */
    private static String imei = null;
    /**
     * Memoized MAC text, set only from a non-null reader result: the empty string from the
     * interface reader is kept for good, but a null from the shell or Wi-Fi readers is retried on
     * the next call.
     */
    private static String macAddress = null;

    /**
     * Keeps the size bits of screenLayout (mask 15 keeps the low four bits) and accepts large (3)
     * or extra large (4). For example, a layout of 0x13 masks to 3 and yields true, while 0x12
     * masks to 2 and yields false.
     */
    private static boolean computeLargeScreen(Context ctx) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean resolved = (ctx.getResources().getConfiguration().screenLayout & 15) >= 3;
        // Each method ends the same way: it measures its own run time in milliseconds and prints
        // it to standard output only when it exceeds a fixed limit. This never changes the
        // returned value.
        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolved;
    }

    /**
     * Resolves the size class from the first context passed in and reuses it afterward, so a later
     * configuration change, or a different context, does not alter the answer.
     */
    public static boolean isLargeScreen(Context ctx) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (largeScreenResolved) {
            boolean deviceinfo2_elapsedTime = largeScreen;
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;
        }

        largeScreenResolved = true;
        largeScreen = computeLargeScreen(ctx);
        boolean deviceinfo2_elapsedTime = largeScreen;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Gives true only when a context is given, the connectivity service resolves, and its active
     * network exists and reports connected. A null context, a missing active network or any
     * exception along the way gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo mActiveNetwork = cm.getActiveNetworkInfo();
                    if (mActiveNetwork != null && mActiveNetwork.isConnected()) {
                        result = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the memoized IMEI when one is stored. Otherwise it picks a path by API level, module
     * state and permission, then stores whatever that path produced, so a null outcome memoizes
     * nothing and the next call tries again.
     */
    public static String getImei(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        // An empty stored value is returned without a log line; only a non-empty value is logged
        // before returning.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);

            }
            String deviceinfo2_elapsedTime = imei;
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;
        }
        String imeiId = null;
        IModuleSceneAdService sceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        // From Android 10 (API 29) on, the empty string is stored and returned without touching
        // the telephony service, so every later call ends in the early return above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AdLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            imeiId = "";
        } else if (!sceneAdService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED) {
            // Reached only when the module is past its pre-init-only state and the permission
            // check returned granted.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getImei is available from Android 8 (API 26); older releases use getDeviceId for the
            // same identifier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiId = tm.getImei();
            } else {
                imeiId = tm.getDeviceId();
            }
            // The empty string assigned here is replaced by imeiId on the final assignment below,
            // so a null from the telephony service still leaves the memo null.
            if (imeiId == null) {
                imei = "";
                AdLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imeiId);
            }

        } else {
            // A denied permission or the pre-init-only state leaves imeiId null, so nothing is
            // memoized and a later call checks again, for example after the permission has been
            // granted.
            AdLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        imei = imeiId;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imeiId;
    }

    /**
     * Returns the memoized ID when present. Otherwise, unless the module disables Android IDs, it
     * reads the secure setting under a decoded key through the context's content resolver.
     */
    public static String getAndroidId(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (androidIdCache != null) {
            String deviceinfo2_elapsedTime = androidIdCache;
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;
        }

        IModuleSceneAdService module = ServiceLocator.get(IModuleSceneAdService.class);
        // The disabled path returns the empty string without memoizing it, so turning the module
        // flag off again takes effect on the next call.
        if (module.isDisableAndroidId()) {
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        } else {
            String androidId = null;

            // A null context returns null and stores nothing. A null read from the settings is
            // stored as null, which again leaves the next call free to retry.
            if(context != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                androidIdCache = androidId;
            }
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return androidId;
        }


    }

    /**
     * In debug mode only, it prefers a local id obtained from DeviceIdCache for the module's
     * product id. Otherwise, or when that id is empty, it falls back to the memoized or freshly
     * read Android ID.
     */
    public static String getDeviceIdentifier(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        IModuleSceneAdService module = ServiceLocator.get(IModuleSceneAdService.class);
        if (module != null && module.isDebug()) {
            String localId = DeviceIdCache.getOrCreateId(context, module.getPrdId());
            // An empty local id does not end the method; control falls through to the Android ID
            // path below.
            if (!TextUtils.isEmpty(localId)) {
                long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
                if (deviceinfo2_elapsedTime > 1686740059622L)
                    System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return localId;

            }
        }

        // The memo is checked before the disable flag, so an ID read before the module disabled
        // Android IDs is still returned afterward.
        if (androidIdCache != null) {
            String deviceinfo2_elapsedTime1 = androidIdCache;
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime1;
        }

        // Mirrors the disabled branch in getAndroidId, returning the empty string without any
        // settings read or memo update.
        if (module.isDisableAndroidId()) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        // getAndroidId already stores its result when the context is non-null; the store below
        // repeats that only for a non-empty value.
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            androidIdCache = androidId;
        }
        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L)
            System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return androidId;

    }

    /**
     * Same lookup as isNetworkConnected with one more condition: the active network must have the
     * Wi-Fi transport type, so a connected mobile network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;

    }

    /**
     * Starts from a decoded default so that a null context, a null service or any Throwable from
     * the telephony call still returns that default rather than failing.
     */
    public static String getSimOperator4(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                simOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            }
        } catch (Throwable e) {
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simOperator;


    }

    /**
     * Prefers the SIM's ISO country code and falls back to the default locale's country,
     * lower-cased, when the SIM gives null or empty. For example, an empty SIM code with a default
     * locale of de_DE returns de. A null context throws inside the try and takes the same
     * fallback.
     */
    public static String getSimCountryCode(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String localeCode = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                localeCode = manager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (localeCode == null || localeCode.equals("")) {
            localeCode = Locale.getDefault().getCountry().toLowerCase();
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return localeCode;

    }

    /**
     * Builds a tag by feeding the lower-cased default language and a lower-cased country into a
     * single decoded two-argument pattern. The SIM country is used when available, and the locale
     * country otherwise.
     */
    public static String getLocaleCode(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String localeCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                localeCode = manager.getSimCountryIso();
                if (localeCode != null && !localeCode.equals("")) {
                    // The tag is formatted only for a non-empty SIM code, so an empty code stays
                    // empty and triggers the locale fallback below.
                    localeCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), localeCode.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Also reached when the context is null or the telephony call throws, because the catch
        // leaves localeCode null.
        if (localeCode == null || localeCode.equals("")) {
            localeCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (localeCode == null) {
            localeCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return localeCode;

    }

    /**
     * Maps the active network to a label: no active network gives the empty string, Wi-Fi gets one
     * label, any other non-mobile type gets another, and mobile networks are bucketed by subtype.
     */
    public static String getNetworkType(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        // Stays empty when an exception escapes before a label is chosen, for example with a null
        // context or a null connectivity service.
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
                if (deviceinfo2_elapsedTime > 1686740059622L)
                    System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = info.getSubtype();
                // GPRS and EDGE share one label; the long middle group, including the raw subtypes
                // 15 and 17, shares another; LTE has its own. Every other subtype, including any
                // not listed here, falls to the default label.
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case 15:
                    case 17:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return netType;

    }

    /**
     * Reads versionName of this app's own package. On any exception it prints the stack trace and
     * returns the empty string.
     */
    public static String getVersionName(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return version;

    }

    /**
     * Same lookup, returning the int versionCode. Failure gives 0, so callers cannot tell it apart
     * from a package that declares 0.
     */
    public static int getVersionCode(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        int version = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return version;

    }

    /**
     * Fills a fresh DisplayMetrics from the window service's default display. The width is in
     * pixels for the current orientation, so it swaps with the height when the device rotates.
     */
    public static int getScreenWidth(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int deviceinfo2_elapsedTime = dm.widthPixels;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Height counterpart of getScreenWidth, read the same way and in the same units.
     */
    public static int getScreenHeight(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int deviceinfo2_elapsedTime = dm.heightPixels;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Joins width, a decoded separator and height into one string; a 1080 by 2340 portrait display
     * gives 1080, then the separator, then 2340.
     */
    public static String getScreenResolution(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        String resolution = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolution;

    }

    /**
     * Below KitKat (API 19) the public app-ops service is absent, so the method reports true. From
     * KitKat on, only MODE_ALLOWED for the decoded operation on this app's uid and package counts
     * as granted.
     */
    public static boolean hasAppOpsPermission(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo myInfo = null;
            try {
                myInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), myInfo.uid, myInfo.packageName);
                // Any other mode, such as ignored, errored or default, gives false, as does any
                // exception while resolving the package info or the service.
                int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), myInfo.uid, myInfo.packageName);
                long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
                if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
                if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        } else {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

    }

    /**
     * Returns the processor count the runtime reports now, which can differ between calls on
     * devices that take cores offline.
     */
    public static int getCpuCount() {
        long deviceinfo2_startTime = System.currentTimeMillis();

        int deviceinfo2_elapsedTime = Runtime.getRuntime().availableProcessors();
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Not memoized: each call checks the decoded permission and, when it is granted, asks the
     * telephony service directly. Without the permission, a decoded default string is returned.
     * Exceptions from the telephony call are not caught here.
     */
    public static String getSubscriberId2(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String deviceinfo2_elapsedTime = tm.getSubscriberId();
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;
        }
        String deviceinfo2_elapsedTime1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long deviceinfo2_elapsedTime2 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime2 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime1;
    }

    /**
     * Returns the memoized value when set. Otherwise it chooses a reader by API level: Wi-Fi
     * connection info below Android 6 (API 23), a shell command on Android 6, and the network
     * interface list from Android 7 (API 24) on.
     */
    public static String getMacAddress(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (macAddress != null) {
            String deviceinfo2_elapsedTime = macAddress;
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;

        }
        String macStr = null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macStr = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macStr = getMacFromShell();
        } else {
            macStr = getMacFromNetworkInterfaces();
        }

        if (macStr != null) {
            macAddress = macStr;
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return macStr;

    }

    /**
     * Walks the interface list for one whose name matches a decoded name, ignoring case, and turns
     * that interface's hardware address bytes into text.
     */
    private static String getMacFromNetworkInterfaces() {
        long deviceinfo2_startTime = System.currentTimeMillis();

        try {
            // Runs until the named interface is found; running out of interfaces ends in the catch below
            for (Enumeration<NetworkInterface> mac = NetworkInterface.getNetworkInterfaces(); ; ) {
                NetworkInterface updata = mac.nextElement();
                if (updata == null) {
                    long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
                    if (deviceinfo2_elapsedTime > 1686740059622L)
                        System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
                if (updata.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] data = updata.getHardwareAddress();
                    // An interface that matches but exposes no hardware address yields the empty
                    // string, which getMacAddress then memoizes.
                    if (data == null) {
                        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
                        if (deviceinfo2_elapsedTime > 1686740059622L)
                            System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return "";
                    }

                    StringBuilder sb = new StringBuilder();
                    // Each byte is formatted on its own with the decoded pattern and appended. One
                    // character is then removed from the end whenever the text is non-empty,
                    // trimming what the pattern wrote last for the final byte.
                    for (Byte b : data) {
                        sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }
                    if (!TextUtils.isEmpty(sb)) {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    String deviceinfo2_elapsedTime = sb.toString();
                    long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
                    if (deviceinfo2_elapsedTime1 > 1686740059622L)
                        System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return deviceinfo2_elapsedTime;
                }
            }
        } catch (Exception e) {
            // Also reached when getNetworkInterfaces yields no list, since calling nextElement on
            // null throws; every failure here returns the empty string.
            e.printStackTrace();
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * Reads the MAC address reported by the Wi-Fi service. It returns the empty string for a null
     * context and null when the connection info is unavailable or its lookup threw.
     */
    private static String getMacFromWifi(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (context == null) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // The service is looked up through the application context, so it is not tied to a
        // shorter-lived context such as an activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wi = null;
        try {
            wi = wm.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wi == null) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        } else {
            String deviceinfo2_elapsedTime = wi.getMacAddress();
            // Upper-casing uses the English locale so the result does not depend on the device's
            // default locale rules; a null or empty value passes through unchanged.
            if (!TextUtils.isEmpty(deviceinfo2_elapsedTime)) {
                deviceinfo2_elapsedTime = deviceinfo2_elapsedTime.toUpperCase(Locale.ENGLISH);
            }
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;
        }

    }

    /**
     * Runs one decoded command and keeps only the first line of its output, trimmed. No output, or
     * an IOException, returns null, which getMacAddress does not memoize.
     */
    private static String getMacFromShell() {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String macStr = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop stops at the first non-null line, so at most one line is read from the
            // process.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macStr = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return macStr;
    }

    /**
     * Schedules one background read of a system property and of the WebView default user agent.
     * The guard flag and the null checks make repeat calls return without scheduling again.
     */
    public static void initUserAgent(final Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();
        if (userAgentRequested) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // If either value is already present, no task is scheduled and userAgentRequested stays
        // false.
        if (webUserAgent == null && systemPropertyValue == null) {
            HandlerUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        // The property is read first, so if getDefaultUserAgent then throws,
                        // systemPropertyValue is set while webUserAgent stays null. Because the
                        // flag is already raised, nothing retries.
                        systemPropertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long deviceinfo2_elapsedTime = System.currentTimeMillis() - startTime;
                    if (deviceinfo2_elapsedTime > 1686740059622L)
                        System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Raised on the calling thread right after the task is handed over, not when the task
            // finishes.
            userAgentRequested = true;
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

    }

    /**
     * Returns whatever the initUserAgent task stored; null before that task has run, if its read
     * failed, or if initUserAgent was never called.
     */
    public static String getSystemPropertyValue() {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String deviceinfo2_elapsedTime = systemPropertyValue;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Counterpart of getSystemPropertyValue for the WebView user agent string, with the same null
     * cases.
     */
    public static String getWebUserAgent() {
        long deviceinfo2_startTime = System.currentTimeMillis();

        String deviceinfo2_elapsedTime = webUserAgent;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Runs the parity check starting from true, so the result is true exactly when the signature
     * is non-empty and its last character has an odd code.
     */
    public static boolean isAppSignatureValid() {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean deviceinfo2_elapsedTime = checkAppSignatureParity(true);
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Gets the signature of the module's application and returns argv, or its negation, depending
     * on the last character. A missing application or an empty signature returns false, whatever
     * argv is.
     */
    public static boolean checkAppSignatureParity(boolean argv) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean incremental = argv;
        String signature = null;
        IModuleSceneAdService sceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        Application application = sceneAdService.getApplication();
        if (application == null) {
            signature = "";
        } else {
            signature = SignatureUtils.getSignature(application);
        }
        if (TextUtils.isEmpty(signature)) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // An even last character flips the expected result
        char lastCharacter = signature.charAt(signature.length() - 1);
        // Character codes are non-negative, so the remainder is 0 or 1. For example, a last
        // character '7' (code 55) keeps argv, while 'b' (code 98) inverts it, turning true into
        // false.
        if ((lastCharacter % 2) != 1) {
            incremental = !incremental;
        }
        // Logs the last character between two decoded strings at debug level, with a null first
        // argument; this does not affect the result.
        AdLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCharacter + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return incremental;
    }

    /**
     * Returns the memoized time when it is positive. Otherwise it reads firstInstallTime of this
     * app's own package, in milliseconds since the epoch.
     */
    public static long getFirstInstallTime(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (installTimeCache > 0) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return installTimeCache;
        }
        long deviceinfo2_elapsedTime1 = 0;
        PackageManager packMgmr = null;
        packMgmr = context.getPackageManager();
        try {
            deviceinfo2_elapsedTime1 = packMgmr.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On NameNotFoundException the value stays 0. That 0 is stored but never passes the
        // positive check, so the next call reads the package again.
        installTimeCache = deviceinfo2_elapsedTime1;
        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L)
            System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime1;
    }

    /**
     * Reads an integer secure setting under a decoded key with default 0, so a missing setting
     * reads as false and any non-zero value as true.
     */
    public static boolean isSecureFlagEnabled(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean deviceinfo2_elapsedTime = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;
    }

    /**
     * Same check as isSecureFlagEnabled, against its own decoded key.
     */
    public static boolean isSecureFlagEnabledAlt(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean deviceinfo2_elapsedTime = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceinfo2_elapsedTime;

    }

    /**
     * Returns the memoized coordinates when present. Otherwise it needs one of two decoded
     * permissions on Android 6 and later, a switched-on location provider, and at least one
     * provider holding a last known fix.
     */
    public static double[] getLastLocation(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        if (lastLocation != null) {
            double[] deviceinfo2_elapsedTime = lastLocation;
            long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceinfo2_elapsedTime;
        }
        double[] location = null;
        // Below Android 6 there are no runtime permissions, so this check is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        if (!isLocationEnabled(context)) {
            long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
            if (deviceinfo2_elapsedTime > 1686740059622L)
                System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        {
            Location locationGps = null;
            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only enabled providers are listed. Among their last known fixes, the one with the
            // smallest accuracy radius wins: 12 m from one provider beats 30 m from another. The
            // comparison is strict, so a tie keeps the earlier provider.
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (locationGps == null || l.getAccuracy() < locationGps.getAccuracy()) {
                    locationGps = l;
                }
            }
            if (locationGps != null) {
                location = new double[2];
                // Index 0 holds longitude and index 1 latitude, the reverse of the usual
                // latitude-first order. The same array is memoized and handed out on later calls,
                // so a caller writing into it changes what later callers see.
                location[0] = locationGps.getLongitude();
                location[1] = locationGps.getLatitude();
                lastLocation = location;
                double[] deviceinfo2_elapsedTime = location;
                long deviceinfo2_elapsedTime1 = System.currentTimeMillis() - deviceinfo2_startTime;
                if (deviceinfo2_elapsedTime1 > 1686740059622L) System.out.println(deviceinfo2_elapsedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return deviceinfo2_elapsedTime;
            } else {
                // When no provider has a fix, null is returned and nothing is memoized, so the
                // next call searches again.
                location = null;
                long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
                if (deviceinfo2_elapsedTime > 1686740059622L)
                    System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return location;
            }
        }

    }

    /**
     * Reports true when either of two decoded providers is enabled. It is only a precondition
     * check and does not look for an actual fix.
     */
    private static boolean isLocationEnabled(Context context) {
        long deviceinfo2_startTime = System.currentTimeMillis();

        boolean isOpen = false;
        LocationManager locationManager
                = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean firstProviderEnabled = locationManager
                .isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = locationManager
                .isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));

        isOpen = (firstProviderEnabled || secondProviderEnabled);
        long deviceinfo2_elapsedTime = System.currentTimeMillis() - deviceinfo2_startTime;
        if (deviceinfo2_elapsedTime > 1686740059622L) System.out.println(deviceinfo2_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isOpen;
    }
}
