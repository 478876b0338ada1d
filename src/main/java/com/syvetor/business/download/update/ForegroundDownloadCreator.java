/*
 * Makes a fresh listener for each download request, and each listener owns at most one horizontal
 * ProgressDialog. onStart creates and shows it on the given activity. onProgress turns byte counts
 * into a percent. Both onComplete and onError close the dialog through the shared dismiss helper.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.syvetor.base.utils.PackageUtils;

import java.io.File;

import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;
import unnamed.ListenerFactory;

/**
 * Shows a download that is not silent in the foreground: a progress dialog over the current screen, titled with the
 * app's name and the file's, closed when the download ends.
 */
public class ForegroundDownloadCreator extends ListenerFactory {

    @Override
    public DownloadProgressListener createListener(DownloadRequest request, Activity activity) {
        return new DownloadProgressListener() {
            private ProgressDialog dialog;

            @Override
            public void onStart() {
                // With no live activity no dialog is made, so dialog stays null and every later
                // callback does nothing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                dialog = new ProgressDialog(activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setTitle(PackageUtils.getAppLabel(activity, activity.getPackageName()));
                dialog.setMessage(request.getName());
                // The maximum of 100 matches the percent that onProgress computes.
                dialog.setMax(100);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onProgress(long current, long total) {
                // total > 0 avoids dividing by zero when the size is unknown. For example, current
                // 512 and total 2048 give 512*100/2048 = 25; the multiply is done in long before
                // the int cast.
                if (dialog != null && total > 0) {
                    dialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onComplete(File file) {
                dismiss();
            }

            @Override
            public void onError(Throwable error) {
                dismiss();
            }

            private void dismiss() {
                // Checking isShowing stops the dialog from being dismissed twice or dismissed when
                // it never appeared.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }
}
