/*
 * Starts SettingActivity with a SettingBean as its extra, so the caller picks which rows the
 * settings page shows.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

/** Opens the core's support pages. */
public final class SupportPageLauncher {

    private SupportPageLauncher() {
    }

    /** The settings page, with the entries the bean keeps. */
    public static void openSettingPage(Context context, SettingBean settingBean) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(SettingActivity.KEY_SETTING, settingBean);
        // A context that is not an Activity has no task of its own, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
