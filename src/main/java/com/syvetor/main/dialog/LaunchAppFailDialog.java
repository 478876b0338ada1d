package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

/** Says that the start failed (the device could not be activated); its one button tries again. */
public class LaunchAppFailDialog {
    private final AlertDialog dialog;

    public LaunchAppFailDialog(Context context, Runnable onRetry) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.launch_fail_title)
                .setMessage(R.string.launch_fail_text)
                .setCancelable(false)
                .setPositiveButton(R.string.launch_fail_retry, (d, which) -> onRetry.run())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
