package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.business.R;
import com.telmeno.core.adcore.core.AdCore;

/**
 * The core's settings page: a row for each entry the {@link SettingBean} keeps. Push messages open the app's
 * notification settings, permissions its system settings, and signing out signs the user out of the core and closes
 * the page. The privacy policy, user terms, SDK list, rollback and feedback are pages of the server whose addresses
 * the app does not hold: their rows are shown, but lead nowhere.
 */
public class SettingActivity extends Activity {
    public static final String KEY_SETTING = "setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(KEY_SETTING);
        SettingBean bean = extra instanceof SettingBean ? (SettingBean) extra : new SettingBean();
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        addRow(rows, bean.isShowPrivacy(), R.string.setting_privacy, null);
        addRow(rows, bean.isShowUserTerm(), R.string.setting_user_term, null);
        addRow(rows, bean.isShowSDKList(), R.string.setting_sdk_list, null);
        addRow(rows, bean.isShowPermission(), R.string.setting_permission, v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        addRow(rows, bean.isShowPushMessage(), R.string.setting_push_message,
                v -> NotificationUtils.openAppNotificationSettings(this));
        addRow(rows, bean.isShowRollback(), R.string.setting_rollback, null);
        addRow(rows, bean.isShowFeedback(), R.string.setting_feedback, null);
        addRow(rows, bean.isShowLogoutAccount(), R.string.setting_logout, v -> {
            AdCore.logout(this);
            finish();
        });
        ScrollView page = new ScrollView(this);
        page.addView(rows);
        setContentView(page);
    }

    private void addRow(LinearLayout rows, boolean shown, int label, View.OnClickListener action) {
        if (!shown) {
            return;
        }
        TextView row = new TextView(this);
        row.setText(label);
        row.setTextSize(16);
        int padding = DisplayUtils.dp2px(16);
        row.setPadding(padding, padding, padding, padding);
        row.setEnabled(action != null);
        row.setOnClickListener(action);
        rows.addView(row);
    }
}
