package com.telmeno.core.base.utils.toast;

import android.content.Context;

/** The short name of {@link ToastHelper#show} that some callers use. */
public final class b {

    private b() {
    }

    public static void a(Context context, CharSequence text) {
        ToastUtils.show(context, text, false);
    }
}
