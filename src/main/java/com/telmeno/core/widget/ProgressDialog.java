package com.telmeno.core.widget;

import android.content.Context;

/** The core's progress dialog: the platform's spinning one. */
@SuppressWarnings("deprecation")
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
