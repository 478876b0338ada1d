/*
 * Sets up the status bar of an activity window differently per API level and measures its height.
 * setStatusBarTransparent picks colors and delegates to applyStatusBarColor, which on API 23+ may
 * add dark icons via setLightStatusBar and on API 19–20 falls back to the translucent flag plus
 * SystemBarTint. Height lookups share one static cache, filled from up to three sources in turn: a
 * dimension id read by reflection, a resource identifier lookup, then a 36 dp default.
 * fitStatusBarHeight uses that height to size a spacer view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 状态栏工具类
 */
public class StatusBarUtils3 {

    /**
     * Fallback height in dp, used when no lookup yields a positive pixel size.
     */
    private static final int DEFAULT_STATUS_BAR_DP = 36;
    /**
     * Zero until the first positive lookup; once positive it is kept for every later caller, so
     * later density or configuration changes do not update it.
     */
    private static int cachedStatusBarHeight;

    /**
     * Converts with the system density, e.g. at density 3.0, 36 * 3.0 + 0.5 = 108.5, cast to 108
     * px.
     */
    private static int getDefaultStatusBarHeight() {
        long __startMs = System.currentTimeMillis();
        int __r = DensityUtils2.dpToPx(DEFAULT_STATUS_BAR_DP);
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    /**
     * Makes the status bar fully transparent with content drawn under it; does nothing for a null
     * activity or window, or below API 19.
     */
    public static void setTranslucentStatus(Activity activity) {
        long __startMs = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    //5.0状态栏完全透明
                    int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    // FLAG_TRANSLUCENT_STATUS is cleared first because while it is set the system
                    // draws its own scrim and ignores setStatusBarColor.
                    window.clearFlags(flag);
                    // LAYOUT_FULLSCREEN lets content extend under the visible status bar, and
                    // LAYOUT_STABLE keeps the insets steady when system bars show or hide.
                    // setSystemUiVisibility replaces the whole value, so flags set earlier, such
                    // as a light status bar, are dropped.
                    int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    window.getDecorView().setSystemUiVisibility(vis);
                    // The window only paints the status bar color while it draws system bar
                    // backgrounds.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);

                } else if (Build.VERSION.SDK_INT >= 19) {
                    //4.4-5.0版本之间的方案
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing for a null activity; otherwise the bar is transparent on API 23+, and the
     * foreground choice decides the fallback tint on older levels.
     */
    public static void setStatusBarTransparent(Activity activity, boolean useLightForeground) {
        long __startMs = System.currentTimeMillis();
        if (activity == null) {
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Light icons are the system default; dark icons are only requested when the caller does
        // not ask for light ones.
        boolean useDarkForeground = !useLightForeground;
        // With dark icons wanted, API 21–22 and 19–20 cannot darken the icons, so they get a
        // 0x33000000 tint (black at alpha 0x33, about 20%) to keep the light icons readable. With
        // light icons every level stays fully transparent.
        applyStatusBarColor(activity,
                useDarkForeground,
                Color.TRANSPARENT,
                useDarkForeground ? 0x33000000 : Color.TRANSPARENT);
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the height in pixels from the first source giving a positive value and caches it. A
     * null Resources skips the cache entirely and returns the default without storing it.
     */
    public static int getStatusBarHeight(Resources resources) {
        long __startMs = System.currentTimeMillis();
        if (resources == null) {
            int __r = getDefaultStatusBarHeight();
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        }
        // Reflection is only tried while nothing positive is cached.
        if (cachedStatusBarHeight <= 0) {
            try {
                // Loads a class whose name comes from StringDecoder, creates an instance and reads
                // a public field, also named through StringDecoder, which is expected to hold a
                // dimension resource id.
                Class<?> c = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field localField = c.getField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field value is parsed from its string form; a non-numeric value or any
                // reflection failure throws, is caught below, and leaves the cache at zero for the
                // next fallback.
                int dimenId = Integer.parseInt(localField.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(dimenId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Second source, used only when reflection produced nothing positive.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }

        // Last resort; with a positive density the default is positive, so once it is stored later
        // calls skip every lookup.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int __r = cachedStatusBarHeight;
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    /**
     * Returns -1 when getIdentifier finds nothing (id 0), which the caller treats as a miss.
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long __startMs = System.currentTimeMillis();
        // Looks up a resource by name, type and package, all three taken from StringDecoder.
        int resourceId = resources.getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        int __r = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : -1;
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    public static int getStatusBarHeightCompat(Resources resources) {
        long __startMs = System.currentTimeMillis();
        // Below API 19 the result is 0, matching fitStatusBarHeight and the translucent branches
        // here, which also act only from API 19.
        int __r = Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    /**
     * The activity must be non-null, since its window is used without a check. statusColor applies
     * on API 23+, defaultColor on 21–22 and as the tint on 19–20, and useDarkForeground only has
     * effect on API 23+.
     */
    public static void applyStatusBarColor(Activity activity,
                                           boolean useDarkForeground,
                                           int statusColor,
                                           int defaultColor) {
        long __startMs = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0状态栏完全透明
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.clearFlags(flag);
            int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(vis);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The light status bar flag only exists from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusColor);
                // Runs after the setSystemUiVisibility call above, which overwrote all flags;
                // setLightStatusBar ORs its flag into the current value so the layout flags
                // survive.
                if (useDarkForeground) {
                    setLightStatusBar(activity);
                }
            } else {
                // API 21–22 cannot change icon color, so the contrast-keeping color is used
                // instead of statusColor.
                window.setStatusBarColor(defaultColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            //4.4-5.0版本的方案
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any exception from the tint helper is swallowed, leaving only the translucent flag
            // in effect.
            try {
                SystemBarTint tintManager = new SystemBarTint(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(defaultColor);
            } catch (Exception e) {

            }

        }
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * android 6.0 改变状态栏前景色
     */
    public static void setLightStatusBar(Activity activity) {
        long __startMs = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // ORing keeps the existing visibility flags; with this flag set the system draws dark
            // status bar icons meant for light backgrounds.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将 view 的高度设为状态栏高度，避免状态栏和界面重叠问题
     */
    public static void fitStatusBarHeight(Context context, View view) {
        // Sizes a spacer view to the status bar height so content is not covered; view and context
        // must be non-null, and it does nothing below API 19.
        long __startMs = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusHeight = StatusBarUtils3.getStatusBarHeight(context.getResources());
            // LayoutParams stay null until the view is given params or added to a parent, in which
            // case nothing changes.
            if (layoutParams != null) {
                layoutParams.height = statusHeight;
                view.setLayoutParams(layoutParams);
            }

        }
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 4.4 以前让窗口全屏，之后设置状态栏半透明
     */
    public static void setFullScreen(Window window) {
        // Below API 19 it hides the status bar; from API 19 it keeps the bar visible but
        // translucent. setFlags with the same value and mask turns on just that flag and leaves
        // the others.
        long __startMs = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740059262L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
