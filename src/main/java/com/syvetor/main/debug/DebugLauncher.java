/*
 * Requests one permission through the utilcode PermissionUtils builder and, once it is granted,
 * opens a debug-tools panel holding a single model whose only item is the environment switch from
 * DebugModelFactory2. A denial is reported back through JsCallbackSender, after first showing a
 * dialog when any permission was denied forever. getEnvironmentName works on its own: it maps the
 * current base URL to a display name by comparing it against a fixed set of known URLs.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfigKeys;

/**
 * 调试工具启动器，负责处理权限请求和打开调试面板
 */
public class DebugLauncher {
    /**
     * The callbacks capture this activity and use it for the environment switch item, the denial
     * dialog and the JS callback, so it must still be usable when the asynchronous permission
     * result arrives.
     */
    private Activity activity;
    
    public DebugLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示调试面板
     */
    public void show() {
        // Rationale, callback and theme must all be set before request(), which starts the
        // request; the callbacks run later, not inside show().
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(DebugLauncher::requestAgain)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        com.telmeno.core.debugtools.DebugTools
                                .create(PermissionHelper.getApplication())
                                .addModel(DebugModel.newDebugModel(
                                        PermissionHelper.getApplication(), 
                                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(DebugModelFactory2.createEnvSwitchItem(activity))
                                )
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // The dialog appears only for permanent denials, because the system will
                        // not prompt for those again; ordinary denials skip it. Both cases still
                        // send the JS callback.
                        if (!deniedForever.isEmpty()) {
                            PermissionHelper.showDialog(
                                activity, 
                                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                false);
                        }
                        JsCallbackSender.send(
                            activity, 
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    /**
     * 再次请求权限回调
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // Passing true makes PermissionUtils re-issue the request at once, so a rationale case
        // never ends the flow here.
        shouldRequest.again(true);
    }

    /**
     * 获取当前环境名称
     */
    public static String getEnvironmentName() {
        String baseUrl = NetRequestParams.getBaseUrl(true);
        // The first branch whose known URL equals the current base URL decides the name; each
        // comparison calls equals on the known value.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AppConfigKeys.settingQUpper.equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Any base URL not in the list yields an empty string rather than null, so callers can
        // show the result directly.
        return "";
    }
}
