/*
 * Builds the ad core's toasts. makeText hands creation to JsCallbackSender.makeToast, and show
 * maps its boolean to the platform's long or short duration and shows the toast at once.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.syvetor.base.utils.JsCallbackSender;

/** The ad core's toasts; {@link ToastHelper#show} is its short form. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return JsCallbackSender.makeToast(context, text, duration);
    }

    public static void show(Context context, CharSequence text, boolean longDuration) {
        makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
