/*
 * Sets the status bar color and its light or dark mode through reflective hooks that a static
 * initializer looks up once: two Activity methods taking an int and a boolean, an int field on
 * WindowManager.LayoutParams, and an int constant on View. A hook that cannot be found stays null,
 * or 0 for the constant. setStatusBarColor uses the int Activity method when it exists. Otherwise
 * it derives the mode from getColorBrightness and goes through setLightModeInternal, which uses
 * the boolean method or falls back to setWindowLightMode. Reflection errors are printed and
 * swallowed, so every call is best effort.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏颜色与亮色模式工具类
 */
public class StatusBarUtils {

    /**
     * Activity method taking an int, used by setStatusBarColor. Null when lookup failed.
     */
    private static Method statusBarColorMethod;
    /**
     * Activity method taking a boolean, used by setLightModeInternal in preference to window
     * flags.
     */
    private static Method darkModeMethod;

    /**
     * Public int field of LayoutParams. When it is non-null, setStatusBarColor writes the color
     * into the window attributes instead of only switching the mode.
     */
    private static Field extraFlagsField;

    /**
     * Static View constant read through reflection. If the lookup fails it stays 0, which makes
     * setSystemUiLightFlag a no-op because OR-ing or masking with 0 leaves the visibility
     * unchanged.
     */
    private static int lightStatusBarFlag;

    // 通过反射查找系统或厂商提供的状态栏接口
    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            extraFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so no View instance is needed.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{},
                    new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 亮度是否低于
     */
    public static boolean isBelowBrightness(int color, int brightness) {
        return getColorBrightness(color) < brightness;
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, statusColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // The threshold 50 is on getColorBrightness's 0–255 scale, so black (0) gives true and
            // white (255) gives false. The result is passed both as the mode and as the
            // changeColor switch.
            boolean dark = isBelowBrightness(statusColor, 50);

            if (extraFlagsField != null) {
                setLightModeInternal(activity, dark, dark);
                setStatusBarColorCompat(activity.getWindow(), statusColor);
            } else {
                setLightMode(activity, dark);
            }
        }
    }

    public static void setStatusBarColorCompat(Window window, int statusColor) {
        try {
            setExtraFlag(window, statusColor);
            // Greater than LOLLIPOP_MR1 means API 23 and up. The light flag is always set to true
            // here, whatever the color.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightModeInternal(activity, light, true);
    }

    /**
     * Returns true only when the second field's value actually changed. It writes into params but
     * does not call setAttributes itself. getDeclaredField sees only fields declared on the exact
     * runtime class, not inherited ones.
     */
    private static boolean updateExtraFlag(WindowManager.LayoutParams params, String name, boolean value) {
        try {
            Field f = params.getClass().getDeclaredField(name);
            f.setAccessible(true);
            int code = f.getInt(params);

            Field thisField = params.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            thisField.setAccessible(true);
            int thisCode = thisField.getInt(params);

            // Sets or clears the bits of code in thisCode. For example, code 0x10 and thisCode
            // 0x01 give 0x11 when setting, and thisCode 0x11 gives 0x01 when clearing.
            int newCode = value ? (code | thisCode) : ((~code) & thisCode);
            if(thisCode != newCode){
                thisField.setInt(params, newCode);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void setSystemUiLightFlag(View v, boolean lightStatusBar) {
        int vis = v.getSystemUiVisibility();

        int newVis = lightStatusBar ? (vis | lightStatusBarFlag) : (~lightStatusBarFlag & vis);
        if (newVis != vis) {
            v.setSystemUiVisibility(newVis);
        }
    }

    private static void setExtraFlag(Window window, int statusColor) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (extraFlagsField != null) {
            try {
                int thisCode = extraFlagsField.getInt(params);

                // Writes and reapplies the attributes only on a change, so repeated calls with the
                // same color avoid a needless setAttributes.
                if (thisCode != statusColor) {
                    extraFlagsField.set(params, statusColor);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWindowLightMode(Window window, boolean dark) {

        // Below API 23 the mode is stored by reflection in a LayoutParams field. From API 23 the
        // decor view's visibility flag is used and the reflective field is reset to 0.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            updateExtraFlag(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), dark);
        } else {

            View v = window.getDecorView();
            if (v != null) {
                setSystemUiLightFlag(v, dark);
                setExtraFlag(window, 0);
            }
        }


    }

    private static void setLightModeInternal(Activity activity, boolean light, boolean changeColor) {
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, light);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if(changeColor) {
            setWindowLightMode(activity.getWindow(), light);
        }
    }

    /**
     * Weighted luma: 38+75+15 = 128, so the shift by 7 divides by 128 and keeps the result in
     * 0–255, with alpha ignored. White gives (255·128)>>7 = 255, and pure red gives 9690>>7 = 75.
     */
    public static int getColorBrightness(int color) {
        int r = (color & 0x00ff0000) >> 16;
        int g = (color & 0x0000ff00) >> 8;
        int b = color & 0x000000ff;
        return (r * 38 + g * 75 + b * 15) >> 7;
    }
}
