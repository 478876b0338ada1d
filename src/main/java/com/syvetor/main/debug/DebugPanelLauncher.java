/*
 * Entry point that, after the shared permission flow, shows a two-model panel. The first model is
 * the snapshot from DebugModelFactory. The second carries an action that hands off to
 * DeviceDebugLauncher, which chains into the device-level panel with its own permission request.
 * Denial handling matches the other launchers: a dialog on permanent denial, then a JS callback.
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
 * 调试面板启动入口
 */
public class DebugPanelLauncher {
    
    /**
     * 显示调试面板
     */
    public static void show(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(DebugPanelLauncher::requestAgain)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // 创建主调试模型
                        DebugModel mainModel = DebugModelFactory.buildDebugModel(activity);
                        
                        // 创建设备调试模型
                        DebugModel deviceModel = DebugModel.newDebugModel(
                                activity, 
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                () -> launch(activity));
                        
                        // 显示调试面板
                        com.telmeno.core.debugtools.DebugTools
                            .create(PermissionHelper.getApplication())
                            .addModel(mainModel)
                            .addModel(deviceModel)
                            .show();
                    }
                    
                    // Forwards to DeviceDebugLauncher.show, which runs its own permission request
                    // before it opens its panel.
                    private static void launch(Activity activity) {
                        DeviceDebugLauncher.show(activity);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // A permanent denial adds a dialog; the JS callback below is sent for
                        // every denial.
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

    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // Passing true re-requests right away instead of ending the flow.
        shouldRequest.again(true);
    }
}
