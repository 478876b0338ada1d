/*
 * Checks whether the app may post notifications and whether one channel is on, opens the system
 * screen where the user can change this, and collapses the status bar. Each check picks its
 * approach by API level: reflection on AppOpsManager for API 19–23, NotificationManagerCompat from
 * 24, and channel importance from 26. The reflected names, actions, extras and service names all
 * come from StringDecoder. Reflection failures are printed and end in a default result rather than
 * an exception.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <p>Desc:通知栏相关工具类
 * <p>Name:NotificationUtils
 */
public class NotificationUtils {

    /**
     * Name of the AppOpsManager method looked up at runtime with (int, int, String) parameters.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager field whose int value is the op code passed to that method.
     */
    private static final String opPostNotificationField = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 判断通知权限是否开启
    public static boolean isNotificationEnabled(Context context) {
        // Below API 19 nothing is checked and notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();

            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotification = appOpsClass.getDeclaredField(opPostNotificationField);

                // The object passed to get is not an AppOpsManager, so this read succeeds only for
                // a static field; otherwise the catch leads to false.
                int value = (Integer) opPostNotification.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode counts as off.
                return ((Integer) checkOpMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // Reached only when the reflective path threw.
        return false;
    }

    //判断通知渠道是否开启,渠道默认开启，不过用户可以手动关闭,8.0版本以下认为都是开启的
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationChannel channel = ((NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).
                getNotificationChannel(channelId);
        // A channel that doesn't exist counts as disabled, as does importance NONE; any other
        // importance counts as enabled.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    // 打开系统设置中应用开启通知的界面
    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK allows starting the screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The model check comes first, so that model gets the package-URI intent on every API
        // level.
        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The API 26+ and API 22–25 branches build the same shape of intent: an action plus
            // package-name and uid extras, each with its own decoded keys.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            final Intent intent1 = IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
            // This fallback start is outside the try, so an exception from it reaches the caller.
            context.startActivity(intent1);
        }
    }

    // 当前机型是否需要特殊处理
    public static boolean isSpecificModel() {
        // Exact, case-sensitive comparison of Build.MODEL with a decoded string.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    public static void collapseStatusBar(Context context) {
        Object statusBarService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No service under that name means nothing is done.
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> statusbarManager = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method collapse = null;
            // API 16 and below use a different method name from later levels; both are called with
            // no arguments on the service object.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusbarManager.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                collapse = statusbarManager.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // setAccessible lets a non-public method be called; any failure is printed and the
            // status bar is left as it is.
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
