package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;

/** The soft keyboard's height as a page asks for it, through AndroidUtilCode's keyboard listener. */
public final class KeyboardHeightUtils {

    private KeyboardHeightUtils() {
    }

    /** Tells the listener the keyboard's height in px each time it changes (0 when it closes). */
    public static void setSoftInputListener(Activity activity, KeyboardUtils.OnSoftInputChangedListener listener) {
        if (activity != null) {
            KeyboardUtils.registerSoftInputChangedListener(activity, listener);
        }
    }

    public static void removeSoftInputListener(Window window) {
        if (window != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(window);
        }
    }

    /** The keyboard's height in px: what it hides of the window below its visible part, less the navigation bar. */
    public static int getKeyboardHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int hidden = Math.abs(decorView.getBottom() - visible.bottom);
        int navBar = BarUtils.getNavBarHeight();
        return hidden <= navBar ? 0 : hidden - navBar;
    }
}
