/*
 * Static Android helpers for runtime permission checks, permission dialogs, opening the app's
 * settings page, starting an APK install, listing user-installed apps, reading device identifiers
 * and keeping a persistent random ID. The four has*Permission methods pass decoded permission
 * names to checkPermission, which in debug mode can take a stored override before asking the
 * platform. Both dialog builders route their buttons to caller callbacks or to openAppSettings,
 * and getUniqueId generates its ID once and caches it in shared preferences.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppSecrets;
import unnamed.ServiceManager;

public class PermissionHelper {

    /**
     * Only static members exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private PermissionHelper() {
    }

    /**
     * Every method that needs a context without taking one gets the Application here, so that
     * context outlives any single Activity.
     */
    public static Application getApplication() {
        return ServiceManager.getInstance().getAppRouter().getApplication();
    }

    public static boolean hasStoragePermission() {
        return checkPermission(getApplication(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    public static boolean hasInstallPermission() {
        return checkPermission(getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermission(Context context) {
        return checkPermission(getApplication(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }


    public static boolean hasNotificationPermission() {
        return checkPermission(getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * When enabled, a stored value may force the result for known permissions.
     */
    public static boolean checkPermission(Context context, String permission) {
        // In debug mode each of four decoded permission names maps to its own stored property,
        // read with a decoded key and default. In debug mode permission must be non-null, because
        // equals is called on it.
        if (AppSecrets.isDebugMode()) {
            String localPermission = "";
            if (permission.equals(StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}))) {
                localPermission = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
            } else if (permission.equals(StringDecoder
                    .decode(new byte[]{}, new byte[]{}))) {
                localPermission = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder
                    .decode(new byte[]{},
                            new byte[]{}))) {
                localPermission = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
            } else if (permission.equals(StringDecoder
                    .decode(new byte[]{}, new byte[]{}))) {
                localPermission = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A stored value matching the first decoded token forces a grant, and one matching the
            // second forces a denial. Any other value, including the empty string left when no
            // name matched, falls through to the real platform check below.
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(localPermission)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(localPermission)) {
                return false;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Rationale dialog to explain permissions required.
     */
    public static void showRationaleDialog(Activity context, String message,
                                           final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The builder keeps its default cancelable setting, so dismissing with back closes the
        // dialog without calling shouldRequest.again at all.
        new AlertDialog.Builder(context)
                .setTitle(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // again(true) lets the pending permission request continue; the
                                // negative button passes false to abandon it.
                                shouldRequest.again(true);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                .setNegativeButton(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shouldRequest.again(false);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                .show();
    }

    public static void showMessageDialog(Context context, String message) {
        // Passes false, so neither button finishes the calling activity.
        showDialog(context, message, false);
    }

    /**
     * Shows a dialog that offers to open the app settings.
     */
    public static void showDialog(final Context context, String message,
                                  final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The Activity is resolved from the context only when finishing was
                        // requested; a context that resolves to no Activity is skipped rather than
                        // failing.
                        if (finishActivity) {
                            Activity activity =
                                    ActivityUtils.getActivityByContext(context);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishActivity) {
                            Activity activity =
                                    ActivityUtils.getActivityByContext(context);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        // Finishing comes before the settings screen opens, so closing the current
                        // screen does not close settings.
                        openAppSettings();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        // Back cannot dismiss this dialog, so the user must choose one of the two buttons and the
        // finishActivity handling always runs.
        builder.setCancelable(false);
        builder.show();
    }


    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The data URI is a decoded prefix followed by this app's package name, so the target
        // screen is specific to this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}) + context.getPackageName()));
        // The context is the Application rather than an Activity, and Android requires NEW_TASK to
        // start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void installApk(String localUrl, Context context) {

        Intent intent = new
                Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(localUrl);
        // The helper is given the intent, a decoded string, the file built from localUrl and a
        // false flag; the launch is then left to startActivitySafely.
        FileUriUtils.setIntentData(context, intent, StringDecoder.decode(new byte[]{},
                new byte[]{}), file, false);
        PackageUtils.startActivitySafely(context, intent);
    }


    /**
     * 获取已经安装的应用列表，包括名字和包名
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        // With a null context the map is returned empty rather than null.
        Map<String, String> stringListMap = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // Flags of 0 request only basic package info, which is enough for the application
            // labels read below.
            List<PackageInfo> packs = pm.getInstalledPackages(0);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is either 0 or the flag itself,
                // and "<= 0" keeps only packages with the bit clear.
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {//不是系统app
                    String packageName = p.packageName;
                    CharSequence appName = pm.getApplicationLabel(packs.get(i).applicationInfo);
                    // Apps whose label is just their package name are left out. Keys are package
                    // names, so each app appears at most once.
                    if (!appName.equals(packageName)) {
                        stringListMap.put(packageName, String.valueOf(appName));
                    }
                }
            }
        }
        return stringListMap;
    }

    public static String[] getDeviceIds(Context context) {
        // Index 0 holds the device ID and index 1 the MAC. Either stays null when context is null
        // or a lookup throws.
        String ids[] = new String[2];
        if (context != null) {
            //获取devicesId
            try {
                // Both lookups share one try, so if getDeviceId throws, getMac is never reached.
                // If only getMac throws, the device ID is kept.
                ids[0] = DeviceConfig.getDeviceId((context));
                //获取手机的MAC
                ids[1] = DeviceConfig.getMac((context));
            } catch (Exception ignored) {
            }
        }
        return ids;
    }

    public static String getUniqueId() {
        SharedPrefsManager sharedPreferences =
                SharedPrefsManager.openSecondaryPrefs(getApplication());
        String id = sharedPreferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // isEmpty covers both a missing and an empty stored value, so either one triggers
        // generation of a new ID.
        if (TextUtils.isEmpty(id)) {
            id = generateRandomId();
            sharedPreferences.putString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            // apply writes asynchronously, so the in-memory preferences hold the new ID at once
            // while the disk write finishes later.
            sharedPreferences.apply();
        }
        return id;
    }

    private static String generateRandomId() {
        StringBuilder stringBuilder = new StringBuilder();
        // The ID is the current time in milliseconds with five random digits appended. For
        // example, millis 123456 followed by random digits 0, 7, 3, 9, 2 gives "12345607392".
        stringBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            // nextInt(10) yields one digit from 0 to 9, so the suffix adds 100000 possible endings
            // to each timestamp.
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }
}
