/*
 * Prepares an Activity window to draw into a display cutout and reports whether the cutout exists
 * and how tall it is. applyNotchAdaptation runs two steps. The first sets the API 28+ cutout mode
 * through the public WindowManager attributes. The second makes a reflective flag call, limited to
 * API 26–27 devices that pass a brand and system-property check. Notch queries go to NotchHelper,
 * and the height is kept in a process-wide static after the first lookup.
 */
package com.syvetor.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * <p>Desc:沉浸刘海屏适配utils
 * <p>Name:ImmersiveUtils
 */
public class ImmersiveUtils {

    /**
     * 刘海区域之外的区域会被渲染
     */
    public static final int FLAG_LAYOUT_IN_SCREEN = 0x00000100;

    /**
     * 刘海区域也会被渲染
     */
    public static final int FLAG_LAYOUT_NO_LIMITS = 0x00000200;

    /**
     * 进入全屏模式
     */
    public static final int FLAG_FULLSCREEN = 0x00000400;

    /**
     * Process-wide cache for getNotchHeight, where -1 means not measured yet; it is never reset.
     */
    private static int cachedNotchHeight = -1;

    /**
     * 应用刘海屏适配
     * Android P 设置短边模式
     * Android O 在特定机型上通过反射设置额外Flag
     *
     * @param activity 当前Activity
     */
    public static void applyNotchAdaptation(Activity activity) {
        // The two steps test disjoint API levels (28 and up versus exactly 26 or 27), so on one
        // device at most one of them changes the window.
        setShortEdgeCutout(activity);
        applyExtraFlags(activity);
    }


    /**
     * 设置Android P+短边模式
     *
     * @param activity 当前Activity
     */
    public static void setShortEdgeCutout(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are read, changed and written back, because setAttributes is what
            // pushes the new cutout mode to the window.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 应用额外Flag
     *
     * @param activity 当前Activity
     */
    public static void applyExtraFlags(Activity activity) {
        applyLayoutFlags(activity);
    }

    public static void applyLayoutFlags(Activity activity) {
        // All three must hold: API 26 or 27, Build.BRAND equal to a decoded string, and a system
        // property (read with a decoded default) equal to another decoded value.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // The Window method is found by name with a single int parameter and given 0x100 |
                // 0x200 = 0x300; if the lookup or call throws, the trace is printed and the window
                // is left unchanged.
                Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                method.invoke(activity.getWindow(), FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // Any exception on this path, such as a missing class or method or a non-String
            // result, is printed and defaultValue is returned instead.
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 是否有刘海
     * @param activity 当前Activity
     */
    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * 刘海高度
     * @param activity 当前Activity
     */
    public static int getNotchHeight(Activity activity) {
        // A null activity returns 0 without filling the cache, so a later call with a real
        // activity still measures.
        if (activity == null) {
            return 0;
        }
        // The first measured value is kept for the life of the process, so later calls return it
        // whatever activity they pass.
        if (cachedNotchHeight == -1) {
            cachedNotchHeight = NotchHelper.getNotchHeight(activity);
        }
        return cachedNotchHeight;
    }

}
