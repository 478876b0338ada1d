/*
 * Shared crash-report values: the notification id that CrashReportDialog cancels, and a decoded
 * report text.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {
    public static final int NOTIFICATION_ID = 1008;
    public static final  String REPORT_TEXT = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
}
