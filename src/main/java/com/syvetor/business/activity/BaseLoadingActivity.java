/*
 * Creates one non-cancelable dialog holding a spinner on the first show and reuses it afterwards.
 * The dialog is dismissed in onDestroy so it does not outlive the activity's window.
 */
package com.syvetor.business.activity;

import android.app.Dialog;
import android.widget.ProgressBar;

/** A screen that can cover itself with a loading dialog while it waits. */
public class BaseLoadingActivity extends BaseActivity {
    private Dialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // A finishing activity's window may already be gone, so showing is skipped then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        // Dismisses before the superclass tears the activity down.
        super.onDestroy();
    }
}
