package com.telmeno.core.base.utils.toast;

import android.content.Context;

/** Shows a short toast through {@link ToastUtils}. */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text, false);
    }
}
