/*
 * Installs itself as the process-wide default uncaught exception handler, remembering the handler
 * that was there before and handing every crash on to it, so normal crash handling still runs.
 * Settings arrive through the setters before start. A crash becomes a plain-text report of
 * package, device, thread, memory and stack trace, carried in the notification's intent.
 * ReportTask is a separate thread that sends one report.
 */
package com.syvetor.business.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.telmeno.core.base.ContextHolder;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the app's uncaught exceptions into crash reports. In {@link ReportingInteractionMode#NOTIFICATION} mode a crash
 * posts a notification that opens {@link CrashReportDialog}, whose send button posts the report to the report address
 * as a form ({@link ReportTask}). {@link CrashReportConfig} gives the settings.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashReporter.class.getSimpleName();
    private static final String CHANNEL_ID = "crash_report";
    /**
     * Created lazily under getInstance's class lock.
     */
    private static CrashReporter instance;

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    /**
     * Holds resource ids for the notification's icon and texts under CrashReportConfig's keys;
     * Bundle.getInt returns 0 for a missing key.
     */
    private Bundle notificationStrings = new Bundle();
    private Context context;
    /**
     * The handler in place before start; stop restores it and every crash is passed to it. It may
     * be null.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    /**
     * Synchronized so that two threads cannot create two reporters.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationStrings(Bundle notificationStrings) {
        this.notificationStrings = notificationStrings;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Catches uncaught exceptions from now on. Started without settings (as the application does), it leaves the
     * choice and the settings to {@link CrashReportConfig}, which starts the shared reporter.
     */
    public synchronized void start() {
        // Without a context, nothing is installed by this call.
        if (context == null) {
            new CrashReportConfig().init(ContextHolder.getContext());
            return;
        }
        // started stops a second start from saving this reporter as its own previous handler,
        // which would loop on every crash.
        if (!started) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
    }

    public synchronized void stop() {
        if (started) {
            // Restores the old handler only if no one has replaced this one since, so a later
            // handler is not removed.
            if (Thread.getDefaultUncaughtExceptionHandler() == this) {
                Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            }
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // The finally passes the crash on even if building or posting the report throws, so the
        // process ends as it would without this reporter.
        try {
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                // Any mode other than NOTIFICATION reports nothing here.
                notifyCrash(buildReport(thread, error));
            }
        } finally {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, error);
            }
        }
    }

    private String buildReport(Thread thread, Throwable error) {
        StringBuilder report = new StringBuilder()
                .append("package: ").append(context.getPackageName()).append('\n')
                .append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append('\n')
                .append("thread: ").append(thread.getName()).append('\n');
        String memory = new MemoryUtil(context).describeMemory();
        // The memory line is left out when MemoryUtil gives null.
        if (memory != null) {
            report.append("memory: ").append(memory).append('\n');
        }
        return report.append(Logger.stackTraceToString(error)).toString();
    }

    private void notifyCrash(String report) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating a channel with an existing id does not make
        // a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    text(CrashReportConfig.KEY_NOTIF_TITLE), NotificationManager.IMPORTANCE_HIGH));
        }
        // NEW_TASK is needed because the dialog is started from a notification, outside any
        // activity task.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(CrashReportConstants.REPORT_TEXT, report)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // UPDATE_CURRENT replaces the extras of a pending intent with the same request code, so
        // the dialog gets the latest report. The shared notification id also makes a new crash
        // replace the earlier notification.
        PendingIntent open = PendingIntent.getActivity(context, CrashReportConstants.NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(CrashReportConstants.NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationStrings.getInt(CrashReportConfig.KEY_SMALL_ICON))
                .setTicker(text(CrashReportConfig.KEY_TICKER_TEXT))
                .setContentTitle(text(CrashReportConfig.KEY_NOTIF_TITLE))
                .setContentText(text(CrashReportConfig.KEY_NOTIF_TEXT))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    private CharSequence text(String key) {
        // Resolves the string resource whose id is stored under the key; a missing key gives id 0.
        return context.getText(notificationStrings.getInt(key));
    }

    /** Posts one crash report, as a form, to the report address. */
    public class ReportTask extends Thread {
        private String crashInfo;
        private Context context;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // The form carries two fields: the report text under REPORT_TEXT and the package name.
            Map<String, String> form = new HashMap<>();
            form.put(CrashReportConstants.REPORT_TEXT, crashInfo);
            form.put("package", context.getPackageName());
            try {
                // A null reportUri becomes the text "null" here. Any send failure is only logged
                // with the address, and nothing retries.
                HttpFormClient.postForm(form, new URL(String.valueOf(reportUri)));
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, String.valueOf(reportUri), e);
            }
        }
    }
}
