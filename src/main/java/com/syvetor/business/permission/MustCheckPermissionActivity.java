/*
 * Shows a permission statement screen, runs one of two runtime permission flows through
 * PermissionRequester, and finishes itself whatever the outcome. checkPermission starts it from
 * the application context. onCreate finishes at once if a denial was recorded in the last day.
 * Otherwise it shows the statement and picks a flow based on isNotNeedImeiPermission.
 * PermissionRequester calls back into the package-private check and on methods, which report stage
 * results to StatisticsReporter2 and then finish. Denials store a timestamp in secondary prefs,
 * which hasDenied reads back, and every exit passes through the overridden finish.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {
    public static void checkPermission() {
        Context context = PermissionHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context used here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // Returns true only when the permissions are missing and no denial was recorded in the
        // last 24 hours. If the user denied an hour ago, this returns false even without the
        // permissions.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        // Which permission set counts as "granted" follows the same choice as the flow started in
        // onCreate.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context,
                    new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context,
                new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recent denial skips the UI entirely, but finish still runs and reports stage 3.
        if (hasDenied()) {
            finish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView tvStorage = findViewById(R.id.permission_storage);
            SpannableString msp = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds the first 5 characters of the text. setSpan throws if the text is shorter than
            // the span end, so the index must match the string.
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvStorage.setText(msp);

            TextView tvPhoneStatus = findViewById(R.id.permission_phonestate);
            SpannableString mspPhoneStatus = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same rule as above with an end of 8 characters.
            mspPhoneStatus.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPhoneStatus.setText(mspPhoneStatus);

            // Without phone state, its row is hidden and only stage 2_1 is reported. The other
            // flow reports both stages 2_1 and 2_2.
            if (isNotNeedImeiPermission()) {
                tvPhoneStatus.setVisibility(View.GONE);
                PermissionRequester.requestStorageWithoutPhoneState(this);
                StatisticsReporter2.reportStage2_1();
            } else {
                PermissionRequester.requestStoragePermission(this);
                StatisticsReporter2.reportStage2_1();
                StatisticsReporter2.reportStage2_2();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionRequester, which dispatches on the request code and calls
        // one of the methods below.
        PermissionRequester.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(PermissionHelper.getApplication(),
                new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(PermissionHelper.getApplication(),
                new String[]{});
    }

    /**
     * Success path of the full flow: both stage groups are reported as granted, then the activity
     * closes.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter2.reportStage2_11_12(true);
        StatisticsReporter2.reportStage2_21_22(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter2.reportStage2_11_12(true);
        finish();
    }

    /**
     * Saving the timestamp makes hasDenied suppress the screen for the next day. Each group then
     * reports its actual current grant state, since one may have been granted while the other was
     * refused.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter2.reportStage2_11_12(hasStoragePermission());
        StatisticsReporter2.reportStage2_21_22(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter2.reportStage2_11_12(false);
        finish();
    }

    /**
     * No explanation is shown: proceed immediately issues the system request again under the same
     * request code.
     */
    void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike the denied paths, no timestamp is saved here, so hasDenied will not suppress a later
     * launch.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter2.reportStage2_11_12(hasStoragePermission());
        StatisticsReporter2.reportStage2_21_22(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter2.reportStage2_11_12(false);
        finish();
    }

    @Override
    public void finish() {
        // Reached on every exit, including the early finish in onCreate, so stage 3 is reported
        // exactly once per close. The result is RESULT_OK regardless of the permission outcome.
        StatisticsReporter2.reportStage3();
        setResult(Activity.RESULT_OK, null);
        super.finish();
        // Called after super.finish, passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SharedPrefsManager sp = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        // Stores wall-clock milliseconds, which hasDenied compares against the current time.
        sp.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        sp.apply();
    }

    // a denial suppresses the request for one day
    private static boolean hasDenied() {
        SharedPrefsManager sp = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        // A default of 0 when nothing was saved makes the difference huge, so the check is false.
        // If the denial was at T and the check is at T + 3,600,000 ms, then 3,600,000 < 86,400,000
        // and it returns true.
        long lastDeniedTime = sp.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        return System.currentTimeMillis() - lastDeniedTime < 86400000;
    }

    private static boolean isNotNeedImeiPermission() {
        // isNot29OrLarger is true on SDK 29 and above.
        final boolean isNot29OrLarger = Build.VERSION.SDK_INT >= 29;
        // True on SDK 29+ or when AppSettings reports no version change. Only an older SDK after a
        // version change takes the flow that includes phone state.
        boolean result = isNot29OrLarger || !AppSettings.getInstance().hasVersionChanged();
        if (result) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
