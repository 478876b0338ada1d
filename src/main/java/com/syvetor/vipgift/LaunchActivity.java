/*
 * Runs the app's launch flow: onCreate drops a repeat launch when this activity is not the task
 * root, captures the incoming scheme, then shows the privacy agreement. Agreeing leads to
 * requestPermission, which, depending on the channel, either opens MustCheckPermissionActivity for
 * a result or goes straight to handleActivityResult. handleActivityResult activates the device,
 * stores the returned channel, nature flag and attribution count, and opens MainActivity with the
 * scheme attached. A failed activation shows a dialog that relaunches the app. When
 * claimOneTimeFlag returns false, a background thread polls preferences for an ad id and hands it
 * to RewardVideoAdManager.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.RequestTracker;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.RewardVideoAdManager;
import unnamed.ServiceManager;
import unnamed.UiThreadRunner;
import unnamed.SessionManager;

public class LaunchActivity extends BaseActivity {
    /**
     * Set from the launch intent in onCreate, also written by
     * LaunchActivity$$ARouter$$Autowired.inject, and forwarded to MainActivity by gotoMainActivity
     * when non-empty.
     */
    protected String scheme;
    private final String TAG = d.a(new byte[]{}, new byte[]{});

    /**
     * Request code that ties the MustCheckPermissionActivity result back to onActivityResult.
     */
    private final static int REQUEST_PERMISSTION = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A launch whose intent carries the checked category and action, arriving while another
        // activity is the task root, finishes at once so the launch flow does not run a second
        // time.
        if (!isTaskRoot()) { //如果这个activity不是任务栈的根
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(d.a(new byte[]{}, new byte[]{})) && Objects.equals(action, d.a(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCore.log(d.a(new byte[]{}, new byte[]{}));
        // Read before the privacy check so the value is ready when gotoMainActivity runs;
        // SchemeParser returns an empty string rather than null when it finds nothing.
        scheme = SchemeParser.getInstance().getSchemeFromIntent(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        PrivacyAgreementDialog.check(this, new com.telmeno.core.privacyAgreement.PrivacyAgreementListener() {
            @Override
            public void onAgreed() {
                StatisticsReporter2.reportStage1();
                RequestTracker.INSTANCE.requestUpdate(-4);
                requestPermission();
            }

            @Override
            public void onButtonClick(int btnType) {
                // Button types 0 to 2 are each uploaded as the same number; any other type is
                // ignored.
                switch (btnType) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * 请求各种权限，根据激活渠道有无不同
     */
    private void requestPermission() {
        // Three routes reach handleActivityResult directly: a non-nature channel, a
        // default-or-group channel, or a channel listed in skipPermission when no guide is due.
        // Only the remaining case may open the permission screen.
        if (!isNatureChannel()) {
            LogUtils.info(TAG, d.a(new byte[]{}, new byte[]{}));
            //回归主流程
            handleActivityResult();
        } else {
            if (ChannelChecker.isDefaultOrGroup(this)) {
                //回归主流程
                handleActivityResult();
            } else {
                // Both conditions must hold: while shouldShowGuide is true, even channels in
                // skipPermission go on to the permission check below.
                if (!AppSettings.getInstance().shouldShowGuide() && skipPermission()) {
                    LogUtils.info(TAG, d.a(new byte[]{}, new byte[]{}));
                    //回归主流程
                    handleActivityResult();
                    return;
                }
                LogUtils.info(TAG, d.a(new byte[]{}, new byte[]{}));
                // When needRequestPermission reports true, the flow pauses here and resumes only
                // in onActivityResult.
                if (MustCheckPermissionActivity.needRequestPermission(this)) {
                    Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                    startActivityForResult(intent, REQUEST_PERMISSTION);
                } else {
                    LogUtils.info(TAG, d.a(new byte[]{}, new byte[]{}));
                    //回归主流程
                    handleActivityResult();
                }
            }
        }

    }

    /**
     * 某些渠道，第一次启动时跳过权限检测
     */
    private boolean skipPermission() {
        // Returns true for any of the four channel groups checked; every other channel returns
        // false and goes through the permission check.
        if (ChannelChecker.isGroupThree(this)) {
            return true;
        }
        if (ChannelChecker.isGroupFive(this)) {
            return true;
        }
        if (ChannelChecker.isGroupOne(this)) {
            return true;
        }
        if (ChannelChecker.isSpecialChannel(this)){
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // A null or empty scheme is left out, so in that case MainActivity receives no scheme
        // extra at all.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(d.a(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing removes the launch screen from the back stack, and the overridden finish also
        // suppresses the exit animation.
        finish();
    }

    private void upLoadActionRecord(int i) {
        ServiceManager.getInstance().getMainService().uploadActionRecord(i);
    }

    private void handleActivityResult() {

        //如果有持久化标记，并且持久化标记状态有效，就直接进主界面
        if (AppSettings.getInstance().hasStoredFlag() && !AppSettings.getInstance().isDateExpired()) {
            // A stored, unexpired flag skips the wait: activation is still sent, with a null
            // callback, so its result is saved, and MainActivity opens immediately.
            LogUtils.debug(TAG, d.a(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        }
        //还没有持久化标记，或者持久化标记，已经到期了，首先走设备激活
        deviceActivate(new DeviceActivateCallback() {
            // Called from the activation result handler; both branches end in gotoMainActivity.
            @Override
            public void onSuccess() {
                //设备激活成功
                if (!AppSettings.getInstance().claimOneTimeFlag()) {
                    // When claimOneTimeFlag returns false, ad id polling starts off the UI thread,
                    // since upLoadEcpm may sleep for about five seconds. When it returns true, the
                    // method instead sets the secondary preference and posts a false ad state
                    // without polling.
                    LogUtils.debug(d.a(new byte[]{}, new byte[]{}), d.a(new byte[]{}, new byte[]{}));
                    UiThreadRunner.runInBackground(() -> startUploadEcpm());
                } else {
                    LogUtils.debug(d.a(new byte[]{}, new byte[]{}), d.a(new byte[]{}, new byte[]{}));
                    SharedPrefsManager secondaryPrefs = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
                    secondaryPrefs.putBoolean(d.a(new byte[]{}, new byte[]{}), true);
                    secondaryPrefs.save();
                    RewardVideoAdManager.getInstance().postAdState(false);
                }
                gotoMainActivity();
            }

            private void startUploadEcpm() {
                LaunchActivity.this.upLoadEcpm();
            }

            @Override
            public void onFail() {
                // The dialog is built on the UI thread, and show is skipped once the activity is
                // finishing, because its window may already be going away.
                UiThreadRunner.runOnUiThread(() -> showLaunchFailDialog());
            }

            private void showLaunchFailDialog() {
                // Confirming the dialog calls AppUtils.relaunchApp(true), which restarts the whole
                // app rather than retrying activation in place.
                LaunchAppFailDialog launchFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                if (!isFinishing()) {
                    launchFailDialog.show();
                }
            }

            private static void relaunchApp() {
                AppUtils.relaunchApp(true);
            }

        });
    }

    /**
     * device activate device. id
     */
    private void deviceActivate(DeviceActivateCallback nooDeviceActivateCallback) {
        //激活方式
        int activateStyle = PermissionUtils.hasSelfPermissions(this, new String[]{}) ? 1 : 2;
        // activateStyle is 1 when hasSelfPermissions reports the permissions as granted and 2
        // otherwise; the log line names which one was chosen.
        LogUtils.info(TAG, d.a(new byte[]{}, new byte[]{}) + (activateStyle == 1 ?
                d.a(new byte[]{}, new byte[]{}) :
                d.a(new byte[]{}, new byte[]{})));
        // onAgreePrivacy runs on every activation, including the stored-flag path, and is skipped
        // when the application has no proxy.
        AppInitializer applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (applicationProxy != null) {
            applicationProxy.onAgreePrivacy();
        }
        DeviceActivateManager.getInstance().activateDevice(activateStyle, (DeviceActivateBean deviceActivateBean) -> {
            // Only code 200 counts as success. The channel, nature flag and attribution count are
            // stored before the callback runs, so later reads see them. Any other code goes to
            // onFail.
            if (deviceActivateBean.code == 200) {
                LogUtils.info(d.a(new byte[]{}, new byte[]{}), d.a(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + d.a(new byte[]{}, new byte[]{}) +
                        deviceActivateBean.activityChannel + d.a(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                ServiceManager.getInstance().getAccountService().saveActivityChannel(deviceActivateBean.activityChannel);
                //保存是否自然量的标志
                AppSettings.getInstance().saveSecondFlag(deviceActivateBean.isNature());
                //保存归因次数
                AppSettings.getInstance().saveIntPref(deviceActivateBean.attributionCount);
                if (nooDeviceActivateCallback != null) nooDeviceActivateCallback.onSuccess();
            } else {
                if (nooDeviceActivateCallback != null) nooDeviceActivateCallback.onFail();
            }
        });

        // Evaluated right after the activation request is issued, so it reflects whatever
        // DeviceActivateManager reports at that moment.
        if (isNatureChannel()) {
            SessionManager.getInstance().start();
        }
    }

    /**
     * 读取广告id并加载广告
     */
    private void upLoadEcpm() {
        SharedPrefsManager secondaryPrefs = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication());
        String adIdRadom = secondaryPrefs.getString(d.a(new byte[]{}, new byte[]{}), "");

        // Polls every 50 ms for at most 100 reads, so the wait is bounded at about 5 seconds. For
        // example, an id that appears on the third poll ends the loop after roughly 150 ms.
        int retry = 0;
        //当ecpm为空时，最多重试100次
        while (TextUtils.isEmpty(adIdRadom) && retry < 100) {
            try {
                Thread.sleep(50);
                adIdRadom = secondaryPrefs.getString(d.a(new byte[]{}, new byte[]{}), "");
                //未获取到adid
                LogUtils.info(d.a(new byte[]{}, new byte[]{}), d.a(new byte[]{}, new byte[]{}) + retry
                        + d.a(new byte[]{30, 38, 86, 23, 94, 38, 81, 34, 95, 34, 92, 51, 15}, new byte[]{}) + adIdRadom);
                retry++;
            } catch (Exception e) {
                e.printStackTrace();
                //出现异常时同样写入标记
                secondaryPrefs.putBoolean(d.a(new byte[]{}, new byte[]{}), true);
                secondaryPrefs.save();
                RewardVideoAdManager.getInstance().finishAdFlow(false, false);
            }
        }
        // There are three outcomes. A non-empty id that differs from the compared value loads the
        // ad and finishes the flow with true. An empty id sets the flag and dismisses the ad. A
        // matching id sets the flag and finishes the flow with false.
        boolean isAdIdRadomEmpty = TextUtils.isEmpty(adIdRadom);
        boolean adIdRadomMatches = adIdRadom.equals(d.a(new byte[]{}, new byte[]{}));
        if (!isAdIdRadomEmpty && !adIdRadomMatches) {
            //广告id有效，加载广告
            RewardVideoAdManager.getInstance().loadRewardAd(adIdRadom);
            LogUtils.info(d.a(new byte[]{}, new byte[]{}), d.a(new byte[]{}, new byte[]{}) + adIdRadom);
        } else {
            LogUtils.info(d.a(new byte[]{}, new byte[]{}), d.a(new byte[]{}, new byte[]{}) + adIdRadom);
            secondaryPrefs.putBoolean(d.a(new byte[]{}, new byte[]{}), true);
            secondaryPrefs.save();
        }
        if (isAdIdRadomEmpty) {
            RewardVideoAdManager.getInstance().dismissAd();
        } else {
            RewardVideoAdManager.getInstance().finishAdFlow(!adIdRadomMatches, false);
        }
    }

    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the transition animation on every finish, including the early
        // exit in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION) {
            //回归主流程
            if (resultCode == RESULT_OK) {
                // Any result other than RESULT_OK leaves the user on this screen with no further
                // step.
                handleActivityResult();
            }
        }
    }

    /**
     * 点击物理返回
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported after the default back handling has run.
        StatisticsReporter2.reportStage7(d.a(new byte[]{}, new byte[]{}));
    }
}
