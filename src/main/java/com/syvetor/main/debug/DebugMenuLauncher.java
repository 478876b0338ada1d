/*
 * Static, stateless variant of the permission flow in DebugLauncher that opens the full debug menu
 * instead of a single panel. When the permission is granted, it builds seven models from the
 * package's factories and builders and adds them to one DebugTools instance in a fixed order,
 * starting with the environment switch. A denial follows the same path as the other launchers: a
 * dialog only for permanent denials, then a JS callback in every case.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试菜单启动器
 * 用于处理权限并显示调试菜单
 */
public class DebugMenuLauncher {
    
    /**
     * 显示调试菜单
     * @param activity 当前活动
     */
    public static void show(Activity activity) {
        // The activity parameter is captured by the anonymous callback, because the result arrives
        // after show() has returned.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .rationale(DebugMenuLauncher::requestAgain)
            .callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    // 获取各个模块的调试模型
                    DebugModel mainModel = DebugModelFactory.buildDebugModel(activity);
                    // Every model is rebuilt on each grant, so snapshot values such as the token
                    // reflect the moment the permission was granted.
                    DebugModel dslModel = new DebugCreateRoute().getDebugModel(activity);
                    DebugModel uiModel = new DebugModelBuilder().buildDebugModel(activity);
                    DebugModel adModel = new AdDebugMenu().createAdDebugModel(activity);
                    DebugModel enumModel = DebugModelFactory2.buildDebugModel(activity);
                    // Built inline the same way as in DebugLauncher, so the environment switch can
                    // be reached from both entry points.
                    DebugModel envModel = DebugModel.newDebugModel(
                            PermissionHelper.getApplication(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .appendItem(DebugModelFactory2.createEnvSwitchItem(activity));

                    // 显示主菜单
                    com.telmeno.core.debugtools.DebugTools
                        .create(PermissionHelper.getApplication())
                        .addModel(envModel)
                        .addModel(adModel)
                        .addModel(mainModel)
                        .addModel(dslModel)
                        .addModel(uiModel)
                        .addModel(enumModel)
                        .addModel(MainDebugMenu.createDebugModel())
                        .show();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    // A dialog is shown only when something was denied forever; the JS callback
                    // below is sent whether the denial is permanent or not.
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
            .theme(ScreenUtils::setFullScreen)
            .request();
    }

    /**
     * 处理权限申请拒绝后再次申请
     * @param activity 当前Activity
     * @param shouldRequest 请求
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // Passing true re-requests immediately instead of abandoning the flow after a rationale.
        shouldRequest.again(true);
    }
}
