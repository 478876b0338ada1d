/*
 * Reads a boolean enable flag from the default shared preferences and starts or stops the
 * CrashReporter singleton to match it. init must run first: it stores the context, registers this
 * object as a change listener, and acts on the current value. Later changes to that key arrive
 * through onSharedPreferenceChanged. startReporting gives the reporter a report URI, the
 * notification interaction mode and a bundle of icon and string resource ids before calling start.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected static final String TAG = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_SMALL_ICON = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_NOTIF_TITLE = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_NOTIF_TEXT = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_SETTING_1 = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_SETTING_2 = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String KEY_SETTING_3 = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String PREF_KEY_ENABLED = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    /**
     * Set by init; startReporting dereferences it, so reporting cannot start before init.
     */
    private Context context = null;
    /**
     * Read again in onSharedPreferenceChanged in place of the callback's own argument.
     */
    SharedPreferences preferences = null;

    public void init(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Starts false, so a read that throws leaves reporting off. A missing key defaults to
        // true, so reporting runs unless the flag was stored as false.
        Boolean reportingEnabled = false;
        // getBoolean throws ClassCastException when the key holds a non-boolean value; that
        // exception is swallowed here.
        try {
            reportingEnabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
        } catch (Exception e) {
        }
        if (reportingEnabled) {
            startReporting();
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{
    }, new byte[]{
    }) + context.getPackageName() + StringDecoder.decode(new byte[]{
    }, new byte[]{
    }));
        }
    }

    /**
     * All setters run before start(), so start sees the new settings; this is called again each
     * time the flag turns on.
     */
    private void startReporting() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{
        }, new byte[]{
        }) + context.getPackageName() + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        CrashReporter crashReporter = CrashReporter.getInstance();
        crashReporter.setReportUri(getReportUri());
        crashReporter.setInteractionMode(getInteractionMode());
        crashReporter.setNotificationStrings(getNotificationStrings());
        crashReporter.setContext(context.getApplicationContext());
        crashReporter.start();
    }

    /**
     * Concatenates a decoded prefix, getReportPath() and a decoded suffix, so overriding
     * getReportPath changes the endpoint without touching the rest.
     */
    public Uri getReportUri() {
        return Uri.parse(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }) + getReportPath() + StringDecoder.decode(new byte[]{
    }, new byte[]{
    }));
    }

    public String getReportPath() {
        return StringDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }
    /**
     * Fixed to notification mode, which uses the icon and text ids supplied by
     * getNotificationStrings.
     */
    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Stores resource ids rather than resolved text, so the reporter resolves them against its own
     * context.
     */
    public Bundle getNotificationStrings() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        bundle.putInt(KEY_NOTIF_TITLE, R.string.crash_notif_title);
        bundle.putInt(KEY_NOTIF_TEXT, R.string.crash_notif_text);
        bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return bundle;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key in the same preferences file are ignored.
        if (PREF_KEY_ENABLED.equals(key)) {
            Boolean reportingEnabled = false;
            try {
                // Reads through the stored field, which is the same default preferences object
                // this listener was registered on.
                reportingEnabled = preferences.getBoolean(PREF_KEY_ENABLED, true);
            } catch (Exception e) {
            }
            if (reportingEnabled) {
                startReporting();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }
}
