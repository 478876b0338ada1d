/*
 * Activity that asks the user whether to send a crash report carried in its launch intent. On
 * creation it reads the crash text, wires the confirm and cancel buttons, and cancels the crash
 * notification. Confirm starts a CrashReporter.ReportTask with that text and the application
 * context. Both buttons then finish the activity.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
    private static final String TAG = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    String crashInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // finish() does not return early, so the button listeners below are still set and the
        // notification is still cancelled before the activity closes.
        if (crashInfo == null) {
            this.finish();
        }
        Button btnSure = (Button) findViewById(R.id.sure_report);
        Button btnCancel = (Button) findViewById(R.id.cancel_report);
        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelNotification();
    }

    protected void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // Uses the same id as CrashReportConstants, so only that crash notification is removed.
        nm.cancel(CrashReportConstants.NOTIFICATION_ID);
    }


    private void sendReport() {
        try {
            CrashReporter crashReporter = CrashReporter.getInstance();
            // ReportTask is an inner class, so it has to be created through the singleton
            // instance.
            CrashReporter.ReportTask task = crashReporter.new ReportTask();
            task.setCrashInfo(crashInfo);
            task.setContext(getApplicationContext());
            task.start();
        } catch (Exception e) {
            // A failure to start the task is only logged; the dialog closes either way.
            Logger.errorWithThrowable(TAG, "", e);
        }
        closeDialog();
    }

    private void closeDialog() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashInfo = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the analytics helper; crashInfo is not refreshed from it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
