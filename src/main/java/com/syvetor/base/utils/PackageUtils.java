/*
 * Wraps PackageManager and ActivityManager lookups about installed apps and about this app's tasks
 * and processes, and also launches activities, shows a short-lived notification and inspects APK
 * files. Most methods catch failures and return false, 0, an empty string or null instead of
 * throwing. The task-based methods read getRunningTasks and compare package names with this
 * context's package. No state is kept between calls.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppUtils2;

public class PackageUtils {
    /**
     * 检测某包名应用是否已经安装, 包名错误也返回false
     *
     * @param context
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or an empty name returns false before any query, and a failed lookup such
        // as NameNotFoundException also gives false.
        if (null == context || TextUtils.isEmpty(packageName)) {

            return false;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 启动一个app
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null when the package has no launch entry; any
            // exception from starting the activity is caught and reported as false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动一个activity
     *
     * @param context  context
     * @param runIntent intent
     * @return 是否启动成功
     */
    public static boolean startActivitySafely(Context context, Intent runIntent) {
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // this adds the flag to the caller's own Intent object.
            if (!(context instanceof Activity)) {
                runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(runIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示系统通知
     *
     * @param smallIcon 小图标，必须
     * @param context   必须
     * @param title     必须
     * @param text      必须
     */
    public static void showNotification(int smallIcon, Context context, String title, String text) {
        try {
            // The service name comes from StringDecoder and the result is cast to
            // NotificationManager; any Exception, including a failed cast, is swallowed.
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification m = new NotificationCompat.Builder(context).setSmallIcon(smallIcon)
                    .setContentTitle(title).setContentText(text).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true).build();
            int notificationId;
            // Every call uses the same tag (the app_name string) and the same id, so a new
            // notification replaces any that is still showing.
            notificationId = 65670;
            String tag = context.getString(R.string.app_name);
            notificationManager.notify(tag, notificationId, m);
            // Passes the same manager, tag, id and notification to PushAutoTrackHelper after
            // posting.
            PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, m);
            final int notificationId2 = notificationId; // 用于线程中取消
            final Context context2 = context;
            // A background thread cancels by the same tag and id about 2 seconds later, so it also
            // removes a newer notification posted by a later call within that time.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context2.getString(R.string.app_name), notificationId2);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * 版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the package is missing or the lookup throws.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 版本名
     */
    public static String getVersionName(Context context, String packageName) {
        // Stays empty on failure; PackageInfo.versionName can itself be null when the package
        // declares none.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getCurrentActivityName(Context context) {
        return AppUtils2.getProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager tmpPackageManager = context.getPackageManager();
        Drawable tmpDrawable;
        try {
            // A missing package or a failed icon load gives null.
            tmpDrawable = tmpPackageManager.getApplicationInfo(packageName, 0).loadIcon(tmpPackageManager);
        } catch (Exception m) {
            tmpDrawable = null;
        }
        if (tmpDrawable != null) {
            return tmpDrawable;
        } else {
            return null;
        }
    }

    /**
     * 根据包名获取应用的 label
     * @param context
     * @param pkg
     * @return
     */
    public static String getAppLabel(Context context, String pkg){
        try {
            PackageManager pm = context.getPackageManager();
            // Returns null when pkg is not installed or context is null, because every exception
            // is caught.
            ApplicationInfo renew = pm.getApplicationInfo(pkg, 0);
            CharSequence des = renew.loadLabel(pm);
            return des.toString();
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 获取在最顶层的 activity 的完整类名
     *
     * <p>添加 android.permission.GET_TASKS 权限
     *
     * @param context
     * @return 获取不到返回 null
     */
    public static String getTopActivityClassName(Context context) {
        // 获取 ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取当前应用包名
        String currentPackageName = context.getPackageName();
        // 获取最顶层的 activity 栈，最多取 10 个
        List<ActivityManager.RunningTaskInfo> stackInfoList = am.getRunningTasks(10);
        if (stackInfoList == null || stackInfoList.isEmpty()) {
            return null;
        }
        // 找到首个顶部或底部 activity 属于当前应用的栈
        final int size = stackInfoList.size();
        // lastIndex starts at 0, so when no task has this package as its top or base activity, the
        // first task's top activity is returned anyway; with tasks [other, ours], it picks index
        // 1.
        int lastIndex = 0;
        for (int i = 0; i < size; i++) {
            ActivityManager.RunningTaskInfo stackInfo = stackInfoList.get(i);
            String topActivityPackageName = stackInfo.topActivity.getPackageName();
            String baseActivityPackageName = stackInfo.baseActivity.getPackageName();
            if (topActivityPackageName.equals(currentPackageName) || baseActivityPackageName.equals(currentPackageName)) {
                lastIndex = i;
                break;
            }
        }

        // 包名相同，继续获取最顶层的 activity 类名
        ActivityManager.RunningTaskInfo info = stackInfoList.get(lastIndex);
        return info.topActivity.getClassName();
    }

    /**
     * @param context
     * @return 是否在最顶部
     */
    public static boolean isAppInForeground(Context context) {
        // Returns true only when the first of up to 50 running tasks has an activity from this
        // package on top.
        ActivityManager _manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> l = null;
        l = _manager.getRunningTasks(50);
        if (!l.isEmpty() && l.get(0).topActivity.getPackageName().equals(context.getPackageName())) {

            return true;
        }

        return false;
    }

    /**
     * 将本应用动到最顶
     * @param context
     */
    public static void bringAppToFront(Context context) {
        ActivityManager _manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> l = null;
        l = _manager.getRunningTasks(50);
        // Moves the first task whose top activity belongs to this package to the front; flag 0
        // asks for no extra move options, and the call needs the REORDER_TASKS permission.
        for (ActivityManager.RunningTaskInfo _taskInfo : l) {
            if (_taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                _manager.moveTaskToFront(_taskInfo.id, 0);
                break;
            }
        }
    }

    /**
     * 如果app在后台 则返回 false 否则则返回 true
     *
     * @param context 上下文
     * @return 结果
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        // Needs a process that is both at IMPORTANCE_FOREGROUND and named like this app's main
        // process; other processes of the app, or a visible but not foreground state, give false.
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList ) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断apk文件能否解析出包名
     * @param context 上下文
     * @param apkPath apk地址
     * @return 是否有效
     */
    public static Boolean isPackageArchiveValid(Context context, String apkPath) {
        String packageName = "";
        try {
            final PackageManager PM = context.getPackageManager();
            // Only whether parsing yields a package name is used; the activity list requested by
            // GET_ACTIVITIES is not read.
            PackageInfo packageInfo = PM.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {

        }
        // A parse failure or exception leaves packageName empty and gives false, so the Boolean
        // returned is never null.
        return !TextUtils.isEmpty(packageName);
    }
}
