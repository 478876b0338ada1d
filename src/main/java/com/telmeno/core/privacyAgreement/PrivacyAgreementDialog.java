package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telmeno.core.R;

/**
 * The privacy agreement the ad core shows at the first start. Its buttons report to the listener as 0 (agree) and
 * 1 (disagree); agreeing is kept, so a later start hears {@link PrivacyAgreementListener#onAgreed()} at once, and
 * disagreeing closes the screen that asked.
 */
public class PrivacyAgreementDialog extends Dialog {
    public static final int BUTTON_AGREE = 0;
    public static final int BUTTON_DISAGREE = 1;
    private static final String PREFS = "adcore_privacy";
    private static final String KEY_AGREED = "agreed";

    private final Activity activity;
    private final PrivacyAgreementListener listener;

    private PrivacyAgreementDialog(Activity activity, PrivacyAgreementListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /** Asks for the agreement unless it was given before; either way the listener hears when it is given. */
    public static void check(Activity activity, PrivacyAgreementListener listener) {
        if (isAgreed(activity)) {
            listener.onAgreed();
            return;
        }
        new PrivacyAgreementDialog(activity, listener).show();
    }

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_agreement_dialog);
        setCancelable(false);
        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onAgreed();
            listener.onButtonClick(BUTTON_AGREE);
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onButtonClick(BUTTON_DISAGREE);
            activity.finish();
        });
    }
}
