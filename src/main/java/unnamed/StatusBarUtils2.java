/*
 * A thin facade over the status bar and navigation bar helpers. Each method passes its arguments
 * unchanged to StatusBarUtils3, StatusBarUtils or BarUtils and keeps no state of its own, so all
 * behaviour lives in those helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils2 {


    /**
     * 设置透光状态栏
     *
     * @param activity activity
     */
    public static void transparentStatusBar(Activity activity) {
        StatusBarUtils3.setTranslucentStatus(activity);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarDark(Activity activity, boolean changeColor) {
        // changeColor is passed straight to StatusBarUtils3.setStatusBarTransparent, and this
        // method does not itself choose a dark or light style.
        StatusBarUtils3.setStatusBarTransparent(activity, changeColor);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources res) {
        return StatusBarUtils3.getStatusBarHeight(res);
    }

    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Resources res) {
        // The res argument is not passed on, and the height comes from BarUtils.getNavBarHeight.
        return BarUtils.getNavBarHeight();
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity  activity
     * @param darkStyle 反色亮色
     * @param statusBar 状态栏颜色
     * @param navBar    导航栏颜色
     */
    public static void setStatusBarStyle(Activity activity, boolean darkStyle, int statusBar, int navBar) {
        StatusBarUtils3.applyStatusBarColor(activity, darkStyle, statusBar, navBar);
    }

    /**
     * 清除状态栏的样式
     */
    public static void clearStatusBarStyle(Activity activity) {
        // Unlike the other style methods, this one goes to StatusBarUtils, whose
        // clearLightStatusBar does the clearing.
        StatusBarUtils.clearLightStatusBar(activity);
    }

    /**
     * 传入一个View，为其填充上状态栏高度
     *
     * @param context context
     * @param v       v
     */
    public static void applyStatusBarPadding(Context context, View v) {
        StatusBarUtils3.fitStatusBarHeight(context, v);
    }

    /**
     * 设置全屏，并留出顶部状态栏
     *
     * @param window window
     */
    public static void setWindowFullscreen(Window window) {
        StatusBarUtils3.setFullScreen(window);
    }
}
