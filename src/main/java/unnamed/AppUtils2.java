/*
 * Static helpers that query the PackageManager about packages (whether one is installed, its
 * version, label, icon, launch intent and first-install time, plus the list of non-system
 * packages) and start activities for URIs, other packages, decoded actions and APK installs.
 * Several launch helpers go through startActivitySafely, which turns a thrown exception into a
 * false result. Many of the lookups catch exceptions and fall back to 0, an empty string or null.
 * Each method times itself and, on its return paths, prints the elapsed milliseconds with a
 * decoded suffix only when they exceed a fixed threshold. The only shared state is installTime,
 * which getFirstInstallTime fills lazily.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class without an instance and pass a Context wherever
 * the PackageManager or activity start is needed.
 */
@SuppressWarnings("all")
public class AppUtils2 {
    /**
     * Cache for getFirstInstallTime, where 0 means not loaded yet. A lookup that fails leaves it
     * at 0, so the next call queries the PackageManager again.
     */
    private static long installTime = 0L;

    /**
     * 判断协议能否被处理
     */
    public static boolean canResolveIntent(Context mContext) {
        long startTime = System.currentTimeMillis();
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Builds an intent from a decoded URI and a decoded action, then only asks whether
        // something could handle it; nothing is started.
        Uri uri2 = Uri.parse(uri);
        Intent main = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        main.setData(uri2);
        // resolveActivity returns null when no installed activity matches both the action and the
        // data, which gives false.
        boolean result = main.resolveActivity(mContext.getPackageManager()) != null;
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        // Elapsed time is printed only above this fixed threshold; the same check precedes the
        // returns of every method below.
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否安装了APP
     *
     * @param context     上下文
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // A null context or package name returns false before the PackageManager is touched.
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo info;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // catch maps that and any other exception to null, so the caller gets false instead of
            // a crash.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            info = null;
        }
        boolean result = info != null;
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 打开其它APP
     *
     * @param context     上下文
     * @param strUri      url地址
     * @return boolean
     */
    public static boolean openUri(Context context, String strUri) {
        long startTime = System.currentTimeMillis();
        boolean bOpenSuccess = false;
        // A null string returns false at once, because Uri.parse would throw on null.
        if (strUri == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri = Uri.parse(strUri);
        // Uri.parse does not validate its input, so any non-null string passes this check. The
        // real failure is an exception from startActivity, such as ActivityNotFoundException when
        // nothing handles the URI.
        if (uri != null) {
            Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context such as the
            // application context.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(it);
                // This is set only after startActivity returns, so false means the start threw.
                // True does not confirm that the target actually opened.
                bOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bOpenSuccess;
    }

    /**
     * 获取别的APP版本号
     *
     * @param context          上下文
     * @param otherAppName     其他APP包名
     */
    public static int getVersionCode(Context context, String otherAppName) {
        long startTime = System.currentTimeMillis();
        // Stays 0 when the lookup throws, so 0 doubles as "unknown or not installed".
        int verCode = 0;
        try {
            // Reads the int versionCode field. An uninstalled package throws
            // NameNotFoundException, which is caught below and leaves 0.
            verCode = context.getPackageManager().getPackageInfo(otherAppName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verCode;
    }

    /**
     * 获取别的APP版本名
     *
     * @param context          上下文
     * @param otherAppName     其他APP包名
     */
    public static String getVersionName(Context context, String otherAppName) {
        long startTime = System.currentTimeMillis();
        // The empty string is the fallback when the lookup throws. versionName itself can be null
        // for a package that declares none, and that null is returned as is.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(otherAppName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verName;
    }

    /**
     * 安全的打开 Intent ,防止崩溃
     *
     * @param context     上下文
     * @param intent      Intent
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        // Any exception from startActivity, such as ActivityNotFoundException or
        // SecurityException, is printed and reported as false. Callers in this class set
        // FLAG_ACTIVITY_NEW_TASK before passing a possibly non-Activity context.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取当前进程的名称
     **/
    public static String getProcessName(Context context) {
        // Tries up to four sources in order and stops at the first usable one:
        // Application.getProcessName on API 28+, a per-pid file, the ActivityManager process list,
        // then reflection.
        long startTime = System.currentTimeMillis();
        // 兼容Android 9.0 获取进程名方法
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28+ the framework answers directly. An empty or null result falls through to
            // the file-based source instead of being returned.
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                long timeUsed = endTime - startTime;
                if (timeUsed > 1686740059621L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        try {
            // The file path is two decoded parts joined around this process's pid. Any I/O failure
            // lands in the catch and moves on to the next source.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // readLine returns null for an empty file, so trim then throws a NullPointerException,
            // which the catch treats like any other failure.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                long timeUsed = endTime - startTime;
                if (timeUsed > 1686740059621L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Third source: the running-process list from a system service fetched by a decoded name,
        // scanned for the entry whose pid equals this process's pid.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        // When the list exists but has no entry for this pid, null is returned below and
        // reflection is never tried. Reflection runs only when the list itself is null.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    String processName = appProcess.processName;
                    long endTime = System.currentTimeMillis();
                    long timeUsed = endTime - startTime;
                    if (timeUsed > 1686740059621L) {
                        System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 无法获取进程列表时改用反射
        String processName = getProcessNameByReflection();
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * 通过反射获取当前进程名
     */
    public static String getProcessNameByReflection() {
        long startTime = System.currentTimeMillis();

        String processName = null;
        try {
            // Loads a class by decoded name through the framework class loader without
            // initializing it. It then calls a decoded static no-argument method on it, which is
            // why invoke gets a null receiver.
            final Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method declaredMethod = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            // Only a String result is kept; a null or any other type leaves processName null.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            // The catch is for Throwable, so missing classes or methods, access errors and linkage
            // errors all end in a null result rather than propagating.
            processName = null;
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * 外部存储可用时返回其根路径，否则返回 null
     */
    public static String getExternalStoragePath() {
        // Compares the current external storage state, ignoring case, with a decoded state value.
        // Only a match returns the storage root path; any other state returns null.
        long startTime = System.currentTimeMillis();

        // 检查外部存储状态
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 获取存储卡的根路径
            String str = Environment.getExternalStorageDirectory().toString();
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 按包名打开对应页面，无法处理时改用备用地址
     */
    public static void openAppMarket(Context mContext, String targetPackageName) {
        long startTime = System.currentTimeMillis();
        // The first URI is a decoded prefix followed by the package name exactly as passed, for
        // example prefix + "com.example.app". It is not encoded and not null-checked.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPackageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving before starting means a start is attempted only when some activity accepts the
        // URI. Otherwise the same intent, with its action kept, is retried with a second decoded
        // prefix.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivitySafely(mContext, intent);
        } else {
            // 无法处理时改用备用地址
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPackageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If neither URI resolves, nothing is started. The method returns void, and it
            // discards the result of startActivitySafely, so callers cannot tell whether anything
            // opened.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                startActivitySafely(mContext, intent);
            }
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打开本应用对应的页面，无法处理时改用备用地址
     */
    public static void openSelfAppMarket(Context mContext) {
        long startTime = System.currentTimeMillis();
        // Same two-step resolve-then-retry flow as openAppMarket, but it uses this app's own
        // package name from the context.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mContext.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivitySafely(mContext, intent);
        } else {
            // 无法处理时改用备用地址
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mContext.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                startActivitySafely(mContext, intent);
            }
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动其它的APP
     *
     * @param context     上下文
     * @param packageName 包名
     * @return boolean 是否启动app成功
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        try {
            // getLaunchIntentForPackage returns null for a missing package or one with no launcher
            // entry. Passing that null to startActivity throws, which the catch turns into false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断指定 Activity 是否可用
     *
     * @param context   上下文
     * @param component 包名、类名
     * @return boolean 是否可用
     */
    public static boolean isComponentAvailable(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        boolean bAvailable = false;
        if (context == null || component == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bAvailable;
        }
        try {
            PackageManager pm = context.getPackageManager();

            // An explicit intent that sets only the component, so the query matches that exact
            // activity or nothing.
            Intent intent = new Intent();
            // 设置你想要启动的Activity所在的包名和类名
            intent.setComponent(component);
            // Flags 0 means no extra match filtering. A non-empty list means the PackageManager
            // knows an activity for this component; null or empty leaves false.
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                bAvailable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bAvailable;
    }

    /**
     * 根据包名获取应用的图标
     *
     * @param context     上下文
     * @param packageName 包名
     * @return Drawable
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // loadIcon falls back to a default icon when the app declares none. Decoding a large
            // drawable can run out of memory, and the OutOfMemoryError catch turns that into null.
            Drawable icon = info.loadIcon(pm);
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // 内存不足时返回 null
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取 Activity 图标相关信息
     *
     * @param context     上下文
     * @param target 组件名
     * @return Drawable
     */
    public static Drawable getActivityIcon2(Context context, ComponentName target) {
        long startTime = System.currentTimeMillis();
        if (context == null || target == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException for an unknown component. It is caught
            // below and the method returns null.
            Drawable icon = pm.getActivityIcon(target);
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // 内存不足时返回 null
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /***
     * 获取应用图标资源Id
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // info.icon is a resource id inside the target package's resources, or 0 when none is
            // set. It means nothing when resolved against this app's own Resources.
            int iconRes = info.icon;
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return iconRes;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // 内存不足时返回 0
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 根据包名获取应用的名称
     *
     * @param context      上下文
     * @param packageName  包名
     * @return 应用名称
     */
    public static String getAppName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // getApplicationLabel falls back to the package name when no label is declared. Any
            // failure, including a null context, leaves the empty string.
            appName = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * 返回启动界面Activity
     *
     * @param packageName 包名
     * @param context     上下文
     * @return Intent
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent;
        if (packageName == null || context == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Returns null when the package is not installed or has no launch entry. Unlike launchApp
        // there is no try block here.
        intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Starts a decoded action as a new task through startActivitySafely. A missing handler is
     * swallowed and not reported, because the result is dropped.
     */
    public static void openSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 设置启动模式
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this app's first-install time in epoch milliseconds, as reported by PackageInfo. The
     * value is cached in installTime after the first successful lookup.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // A non-zero cached value skips the PackageManager entirely; 0 is treated as not cached.
        if (installTime != 0L) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;
            // Logs both the first-install and the last-update times with a decoded tag and labels.
            // Only firstInstallTime is stored in the cache.
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTime);
            installTime = firstInstallTime;
        } catch (Exception e) {
            // On failure installTime keeps its previous value, 0 on a first call, and that value
            // is returned below.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        PackageManager pm = context.getPackageManager();
        // loadLabel returns the declared label or a fallback. The null check still guards the
        // String conversion.
        CharSequence sequence = info.loadLabel(pm);
        String label = sequence != null ? sequence.toString() : "";
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * 获取应用程序图标
     */
    public static Drawable getApplicationIcon(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // No try block here: any exception or OutOfMemoryError from loadIcon reaches the caller,
        // unlike in getAppIcon.
        Drawable drawable = info.loadIcon(pm);
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Collects the names of installed packages without FLAG_SYSTEM, or returns null for a null
     * context. An empty list means no such package was visible.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long timeUsed = endTime - startTime;
            if (timeUsed > 1686740059621L) {
                System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Flags 0 requests only the basic PackageInfo fields. On newer Android the list covers
        // only the packages visible to this app.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> nonSystemPackages = new ArrayList<>();
        // FLAG_SYSTEM is bit 0x1. For example, flags 0x81 & 0x1 = 1 skips the package, while flags
        // 0x80 & 0x1 = 0 keeps it. Updated system apps still carry the flag and stay excluded.
        for (PackageInfo packageInfo : installedPackages) {
            // 判断是否为系统应用，如果不是则添加到列表中
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                nonSystemPackages.add(packageInfo.packageName);
            }
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nonSystemPackages;
    }

    /**
     * 获取APK的安装意图
     */
    public static Intent getInstallApkIntent(Context context, File apk) {
        long startTime = System.currentTimeMillis();
        // Always returns an intent with a decoded action and these flags, even when no APK data
        // can be attached.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read the content URI set
        // below. FLAG_ACTIVITY_NEW_TASK lets installApk start it from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Data and type are attached only for a non-null context and an existing regular file. A
        // null apk throws here, because only the context is null-checked.
        if (context != null && apk.exists() && apk.isFile()) {
            Uri apkUri;
            // Both this app's targetSdkVersion and the device must be at least 24 to use a
            // FileProvider content URI. Otherwise a file URI is used, which a 24+ target could not
            // safely hand to another app.
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus a decoded suffix. It must match a
                // FileProvider declared with a path that covers apk, or getUriForFile throws
                // IllegalArgumentException.
                String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                apkUri = FileProvider.getUriForFile(context, authority, apk);
            } else {
                apkUri = Uri.fromFile(apk);
            }
            // Data and type are set in one call because setData alone clears the type and setType
            // alone clears the data.
            intent.setDataAndType(apkUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 安装APK
     */
    public static boolean installApk(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        Intent intent = getInstallApkIntent(context, apkFile);
        // Uses the application context, which works only because getInstallApkIntent already set
        // FLAG_ACTIVITY_NEW_TASK. Returns false if the start throws.
        boolean success = startActivitySafely(context.getApplicationContext(), intent);
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return success;
    }

    /**
     * Starts a decoded action as a new task by calling startActivity directly, so an
     * ActivityNotFoundException propagates to the caller.
     */
    public static void launchMainAction(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 已有权限时打开页面，否则在 Activity 中请求权限
     * @param mContext 上下文
     */
    public static void checkPermissionAndOpen(Context mContext) {
        long startTime = System.currentTimeMillis();
        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 检查是否已获得权限
        if (ActivityCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
            // Reached only when the decoded permission is granted. The decoded action is started
            // as a new task without a catch, so start failures propagate.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            // 请求权限
            if (mContext instanceof Activity) {
                // Without an Activity there is nothing to show the request from, so the method
                // silently does nothing. Otherwise the answer arrives in that Activity's
                // onRequestPermissionsResult with request code 1001.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission}, 1001);
            }
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1686740059621L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
