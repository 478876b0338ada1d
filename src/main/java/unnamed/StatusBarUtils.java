/*
 * Static helpers that make an Activity's status bar transparent or coloured across API levels and
 * move views so content clears it. On API 21 and later they use window flags and
 * setStatusBarColor; on API 19 and 20 they fall back to SystemBarTint, which places a coloured
 * view under a translucent bar. The status-bar height is measured once and cached in a static
 * field shared by every Activity, then reused by the padding, margin and height helpers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
    /**
     * Cached height in pixels; zero or less means not yet measured, so callers retry the
     * measurement until a positive value is stored.
     */
    private static int statusBarHeight;

    public static void loadStatusBarHeight(Activity activity){
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            // Once the window is laid out, the top of the visible display frame equals the
            // status-bar height; before that it can be 0, which triggers the resource lookup
            // below.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
            if(statusBarHeight <= 0){
                Resources resources = activity.getResources();
                // Looks up a system dimension by a decoded name, type and package and uses its
                // pixel size.
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                        StringDecoder.decode(new byte[]{}, new byte[]{}), 
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    @SuppressWarnings("deprecation")
    public static void applyStatusBar(Activity activity,
                                      boolean lightMode, int lollipopColor, int kitkatColor) {
        Window window = activity.getWindow();
        boolean kk = Build.VERSION.SDK_INT >= 19;
        boolean lp = Build.VERSION.SDK_INT >= 21;
        if (lp) { 
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Replaces the whole system UI visibility with layout-fullscreen and layout-stable so
            // content draws behind the bar; earlier decor flags, including the light-status-bar
            // bit, are dropped until setLightStatusBar adds it back.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(lollipopColor);
                if (lightMode) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(kitkatColor);
            }
        } else if (kk) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTint systemBarTint = new SystemBarTint(activity);
                systemBarTint.setStatusBarTintEnabled(true);
                systemBarTint.setStatusBarTintColor(kitkatColor);
            } catch (Exception ignored) {}
        }
    }

    @TargetApi(23)
    @SuppressLint("InlinedApi")
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // Read-modify-write adds only the light-status-bar bit and keeps the other visibility
            // flags; clearLightStatusBar removes the same bit with a mask.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    @TargetApi(23)
    @SuppressLint("InlinedApi")
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
    }

    @TargetApi(23)
    public static boolean isLightStatusBar(Activity activity) {
        // Always false below API 23, since the flag is not checked there.
        return Build.VERSION.SDK_INT >= 23 && (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On API 19 and 20 this only hides the tint view; no translucent flag is set here,
                // so SystemBarTint has a view to hide only if the window or theme is already
                // translucent.
                try {
                    new SystemBarTint(activity).setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pushes the root content child down by assigning, not adding, the bar height as its top
     * margin, so repeated calls leave one bar height; unpadContent reverses it. The cast expects
     * the content frame to give its child FrameLayout params.
     */
    public static void padContentTop(Activity activity){
        int bar = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if(content instanceof ViewGroup){
            View child = ((ViewGroup) content).getChildAt(0);
            if(child != null){
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                lp.topMargin = bar;
                child.setLayoutParams(lp);
            }
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view){
        try {
            int bar = getStatusBarHeight(activity);
            // T erases to MarginLayoutParams, so any margin params pass the cast and other types
            // throw into the catch. No setLayoutParams or requestLayout follows, so the new margin
            // shows on the next layout pass.
            T lp = (T) view.getLayoutParams();
            lp.topMargin = bar;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setViewPaddingTop(Activity activity, View view){
        try {
            int bar = getStatusBarHeight(activity);
            // Only the top padding is replaced with the bar height; left, right and bottom are
            // kept.
            view.setPadding(view.getPaddingLeft(), bar, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static public void setViewHeightToStatusBar(Activity activity, View view){
        adjustViewHeight(activity, view, 0);
    }

    /**
     * Sets the view height to bar plus delta; with a 72 px bar, a delta of 0 gives 72 px and a
     * delta of 56 gives 128 px. Missing layout params throw and are caught below.
     */
    static public void adjustViewHeight(Activity context, View tabView, int delta){
        try {
            int bar = getStatusBarHeight(context);
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            params.height = bar + delta;
            tabView.setLayoutParams(params);
            tabView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unpadContent(Activity activity){
        int bar = getStatusBarHeight(activity);
        View content = activity.findViewById(android.R.id.content);
        if(content instanceof ViewGroup){
            View child = ((ViewGroup) content).getChildAt(0);
            if(child != null){
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                // Subtracts only when the margin is at least one bar height, so a margin of 30
                // with a 72 px bar is left as it is and the margin never goes negative.
                if(lp != null && lp.topMargin >= bar){
                    lp.topMargin -= bar;
                    child.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Sets the colour without changing window flags; on API 19 and 20 the tint appears only if the
     * window or theme is already translucent, because only then does SystemBarTint create its
     * view.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarColor2(Activity activity, int color){
        boolean kk = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        boolean lp = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        if (kk) {
            if (lp) {
                activity.getWindow().setStatusBarColor(color);
            } else {
                try {
                    SystemBarTint systemBarTint = new SystemBarTint(activity);
                    systemBarTint.setStatusBarTintEnabled(true);
                    systemBarTint.setStatusBarTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
