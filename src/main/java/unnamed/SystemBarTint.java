/*
 * Imitates coloured status and navigation bars on API 19 and 20, where the system bars can only be
 * made translucent. The constructor reads whether the theme or window flags make each bar
 * translucent, measures the bars through SystemBarConfig, and adds one plain View per translucent
 * bar to the decor view, sized and placed under that bar. Those views start hidden with
 * DEFAULT_TINT_COLOR; the public setters show them and change their colour, drawable or alpha, and
 * each one does nothing for a bar that is not translucent. A static block reads a navigation-bar
 * override once by reflection for SystemBarConfig to consult.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTint {

    /**
     * ARGB value: black with alpha 0x99, which is 153 of 255, about 60 percent opacity.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * Stays null below API 19 or when the reflective call fails; shared by every instance.
     */
    private static String navBarOverride;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Resolves a decoded class and its one-String-argument static method, then calls
                // it with a decoded key. Any Throwable, such as a missing class or a denied
                // access, leaves the override null.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method m = c.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                navBarOverride = null;
            }
        }
    }

    private final SystemBarConfig config;

    /**
     * Records the last request even when no tint view exists, so isStatusBarTintEnabled can return
     * true while nothing is shown.
     */
    private boolean statusTintVisible;
    private boolean translucentStatus;
    /**
     * Created only when translucentStatus is true; every status setter checks that flag first, so
     * this view is never used while null.
     */
    private View statusTint;

    private boolean navTintVisible;
    private boolean translucentNav;
    /**
     * Same rule as statusTint, guarded by translucentNav.
     */
    private View navTint;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation});
            try {
                // Theme attributes give the starting values and default to false when absent.
                translucentStatus = a.getBoolean(0, false);
                translucentNav = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int statusFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A window flag can turn translucency on even when the theme left it off, but never
            // turns it off.
            if ((winParams.flags & statusFlag) != 0) {
                translucentStatus = true;
            }

            int navFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & navFlag) != 0) {
                translucentNav = true;
            }
        }

        // The config receives translucentNav as read, before it is cleared below, so its inset
        // getters still see the original flag.
        config = new SystemBarConfig(activity, translucentStatus, translucentNav);

        // With no navigation bar there is nothing to tint, so no navigation view is created and
        // every navigation setter becomes a no-op.
        if (!config.hasNavBar()) {
            translucentNav = false;
        }

        // Runs after translucentNav is final because addStatusBarView reads it to leave room for a
        // side navigation bar.
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (translucentNav) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so a hidden tint view takes no space in the decor view.
        statusTintVisible = enabled;
        if (translucentStatus) {
            statusTint.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarTintEnabled(boolean enabled) {
        navTintVisible = enabled;

        if (translucentNav) {
            navTint.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Colours the navigation tint as well, when one exists; setNavBarTintColor touches only the
     * navigation view. The drawable and alpha setters below behave the same way.
     */
    public void setStatusBarTintColor(int color) {
        applyStatusBarColor(color);
        applyNavBarColor(color);
    }

    public void setNavBarTintColor(int color) {
        applyNavBarColor(color);
    }
    public void setStatusBarTintDrawable(Drawable drawable) {
        applyStatusBarDrawable(drawable);
        applyNavBarDrawable(drawable);
    }

    public void setStatusBarTintAlpha(float alpha) {
        applyStatusBarAlpha(alpha);
        applyNavBarAlpha(alpha);
    }

    public void applyStatusBarColor(int color) {
        if (translucentStatus) {
            statusTint.setBackgroundColor(color);
        }
    }

    public void applyStatusBarResource(int res) {
        if (translucentStatus) {
            statusTint.setBackgroundResource(res);
        }
    }

    public void applyStatusBarDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusTint.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyStatusBarAlpha(float alpha) {
        // View alpha needs API 11, so the call is skipped on older levels.
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusTint.setAlpha(alpha);
        }
    }

    public void applyNavBarColor(int color) {
        if (translucentNav) {
            navTint.setBackgroundColor(color);
        }
    }

    public void applyNavBarResource(int res) {
        if (translucentNav) {
            navTint.setBackgroundResource(res);
        }
    }

    public void applyNavBarDrawable(Drawable drawable) {
        if (translucentNav) {
            navTint.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyNavBarAlpha(float alpha) {
        if (translucentNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navTint.setAlpha(alpha);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }
    public boolean isStatusBarTintEnabled() {
        return statusTintVisible;
    }

    public boolean isNavBarTintEnabled() {
        return navTintVisible;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusTint = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // With the navigation bar on the right side (isTablet false), the status tint stops short
        // of it by the bar width; a 48 px wide navigation bar leaves a 48 px right margin.
        if (translucentNav && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusTint.setLayoutParams(params);
        statusTint.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusTint.setVisibility(View.GONE);
        // Added as the last child, so it draws above the existing decor content.
        decorViewGroup.addView(statusTint);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navTint = new View(context);
        FrameLayout.LayoutParams params;
        // isTablet picks the placement: true gives a full-width strip of navBarHeight at the
        // bottom, false a full-height strip of navBarWidth on the right.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navTint.setLayoutParams(params);
        navTint.setBackgroundColor(DEFAULT_TINT_COLOR);
        navTint.setVisibility(View.GONE);
        decorViewGroup.addView(navTint);
    }

    /**
     * Bar metrics for one Activity, read once in the constructor; they are not refreshed
     * afterwards, so a changed orientation or configuration needs a new instance.
     */
    public static class SystemBarConfig {
        private static final String SPARE_RES_NAME =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_RES =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_WIDTH_RES =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        
        private static final String SHOW_NAV_BAR_RES =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * All sizes are in pixels; 0 means the resource was not found or the bar is absent.
         */
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean portrait;
        private final float smallestWidthDp;
        private final boolean navTranslucent;
        private final boolean statusTranslucent;

        @TargetApi(14)
        private SystemBarConfig(Activity activity, boolean statusTranslucent, boolean navTranslucent) {
            Resources res = activity.getResources();
            this.statusTranslucent = statusTranslucent;
            this.navTranslucent = navTranslucent;
            // Orientation selects which navigation-bar height resource is read and also feeds
            // isTablet.
            this.portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = readScreenSmallestWidth(activity);
            this.statusBarHeight = readDimenByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.actionBarHeight = readActionBarSize(activity);
            this.navBarHeight = readNavBarHeight(activity);
            this.navBarWidth = readNavBarWidth(activity);
            // Derived from the height alone, so a device where only the width resolves counts as
            // having no navigation bar.
            this.hasNavBar = (navBarHeight > 0);
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int readActionBarSize(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // Converts the theme's action-bar size to pixels with the display metrics; if the
                // attribute does not resolve, tv.data stays 0 and the result is 0.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14 && hasNavBarDevice(context)) {
                // Portrait and landscape heights come from different resources.
                String key = portrait ? NAV_BAR_HEIGHT_RES : NAV_BAR_HEIGHT_LANDSCAPE_RES;
                result = readDimenByName(res, key);
            }
            return result;
        }

        @TargetApi(14)
        private int readNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= 14 && hasNavBarDevice(context)) {
                result = readDimenByName(res, NAV_BAR_WIDTH_RES);
            }
            return result;
        }

        // The reflected override value can force the navigation bar off or leave the resource value in effect.
        private boolean hasNavBarDevice(Context context) {
            Resources res = context.getResources();
            // When the resource exists, the override forces false if it equals the first decoded
            // value, and otherwise the resource boolean is used unless it equals the second
            // decoded value, which leaves true. When the resource is missing, a device with a
            // permanent menu key is taken to have no soft navigation bar.
            boolean hasNav = true;
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId != 0) {
                boolean hasNav2 = res.getBoolean(resourceId);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(navBarOverride)) {
                    hasNav = false;
                } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(navBarOverride)) {
                    hasNav = hasNav2;
                }
            } else {
                hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNav;
        }

        private int readDimenByName(Resources res, String name) {
            int result = 0;
            int resourceId = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 when nothing matches, so a missing name yields 0 pixels
            // instead of an exception.
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @TargetApi(13)
        private float readScreenSmallestWidth(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics include the area under the system bars; getMetrics reports the size
            // available to the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // Converts pixels to dp; 1080 by 1920 px at density 3.0 gives 360 by 640 dp, so the
            // smallest width is 360.
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // True for a smallest width of 600 dp or more and for any portrait screen; a 360 dp
            // phone in landscape gives false, which puts the navigation tint on the right.
            return smallestWidthDp >= 600 || portrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }
        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getPaddingTop(boolean includeActionBar) {
            // The status height counts only when that bar is translucent, and the action bar is
            // added on request; a 72 px bar with a 168 px action bar gives 240.
            int top = statusTranslucent ? statusBarHeight : 0;
            if (includeActionBar) top += actionBarHeight;
            return top;
        }

        public int getNavBarBottomInset() {
            // Applies only to a translucent navigation bar in the bottom layout;
            // getNavBarRightInset covers the side layout, so at most one of the two is non-zero.
            return navTranslucent && isTablet() ? navBarHeight : 0;
        }

        public int getNavBarRightInset() {
            return navTranslucent && !isTablet() ? navBarWidth : 0;
        }
    }
}
