package com.syvetor.business.crashreport;

/** How {@link CrashReporter} asks the user about a crash: NOTIFICATION posts a notification that opens the dialog. */
public enum ReportingInteractionMode {
    NOTIFICATION
}
