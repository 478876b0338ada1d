/*
 * Checks whether the app may post notifications, choosing a method by API level, and opens the
 * system page where the user can change that setting. The check uses NotificationManagerCompat on
 * newer systems and a reflective AppOpsManager call on older ones. The settings intent is built
 * differently for one specific device model and for three API ranges.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {
    private static final String checkMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断是否开启了通知权限：<br>
     * 安卓4.4以下无法判断：返回true<br>
     * 安卓4.4到7.0之间通过反射判断<br>
     * 安卓7.0及以上调用新方法处理<br>
     *
     * @param context 上下文环境
     * @return 是否拥有权限
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // Below API 19 there is no check, so true is returned. API 24 and up uses
        // NotificationManagerCompat, and API 19–23 takes the reflective AppOpsManager path below.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            } else {
                // 通过反射调用AppOpsManager判断
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class<?> appOpsClazz;
                boolean isOpPostNotificationSuccess = false;

                try {
                    // Looks up by name a check method taking (int, int, String) and an int op
                    // field, then calls the method with the op, the uid and the package. The
                    // result counts as enabled only when it equals MODE_ALLOWED, and any
                    // reflection failure is logged and reported as false.
                    appOpsClazz = Class.forName(AppOpsManager.class.getName());
                    Method checkMethod = appOpsClazz.getMethod(checkMethodName, int.class, int.class, String.class);
                    Field opField = appOpsClazz.getDeclaredField(opFieldName);
                    int value = (int) opField.get(Integer.class);
                    return ((int) checkMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isOpPostNotificationSuccess;
            }
        } else {
            return true;
        }
    }

    /**
     * 跳转到通知栏管理界面
     *
     * @param context 上下文环境
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // 添加新任务标记
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so on that device the data Uri form is used whatever the
        // API level. The later branches cover API 26 and up, then API 22–25, then API 21 and
        // below.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 安卓8.0及以上
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) { // 安卓5.1-安卓7.1
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);

        } else { // 安卓5.0及以下
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // If no activity handles the intent, startActivity throws ActivityNotFoundException to the
        // caller.
        context.startActivity(intent);
    }

    public static boolean isTargetModel() {
        // Exact, case-sensitive match against Build.MODEL.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }
}
