/*
 * Builds and shows the app's toasts. Every construction goes through makeToast(Context,
 * CharSequence, int), so the version check lives in one place; the other methods are aliases that
 * callers use under different names.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/** The app's toasts. On Android 7.1 each toast gets {@link Api25Toast}'s guard against a closed window. */
public final class JsCallbackSender {

    /**
     * No instances; all members are static.
     */
    private JsCallbackSender() {
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Only API 25 exactly gets the hook; toasts on every other version are returned unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.hookHandler(toast);
        }
        return toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }

    public static Toast createToast(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }

    /** Shows a short toast. */
    public static void makeToast(Context context, CharSequence text) {
        // Short duration. showToast and send both end here.
        makeToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        makeToast(context, text);
    }

    public static void send(Context context, CharSequence text) {
        makeToast(context, text);
    }
}
