/*
 * Asks the user for a permission and, once it is granted, builds and shows a debug panel with six
 * entries. The entries are a log-config launcher, the device-info model from DebugModelFactory, a
 * menu from DebugMenuBuilder, and launchers for the entry, check and ad-source menus. Each
 * launcher callback creates a fresh menu bound to the activity passed to the constructor. A denial
 * only shows a toast, while a rationale always leads straight back to the request.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.DebugToolsFactory;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {
    private final Activity activity;
    /**
     * Null until the first grant and replaced by a new instance on every later grant.
     */
    private DebugTools debugTools;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * The request is asynchronous: this method returns before either callback runs, so the panel
     * appears later or not at all.
     */
    public void requestDebugPermission() {
        long startTime = System.currentTimeMillis();
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity1, shouldRequest) -> {
            grantRationale(activity1, shouldRequest);
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                long startTime = System.currentTimeMillis();
                // The models are built only after the grant, so their device reads run while the
                // permission is held.
                DebugModel debugModel = DebugModelFactory.buildDebugModel(activity);
                DebugModel debugMenu = DebugMenuBuilder.buildDebugModel(activity);
                // The order of addModel calls fixes the panel's entry order; the four lambdas run
                // only when the panel invokes them.
                debugTools = DebugToolsFactory.create(AdCoreConfig.getContext())
                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openLogConfigMenu()))
                        .addModel(debugModel).addModel(debugMenu)
                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openDebugEntryMenu()))
                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openDebugCheckMenu()))
                        .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openAdSourceMenu()));
                debugTools.show();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A new menu object is created on every invocation rather than reused.
            private void openLogConfigMenu() {
                long startTime = System.currentTimeMillis();
                new LogConfigDebugMenu(activity).showLogConfigMenu();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void openDebugEntryMenu() {
                long startTime = System.currentTimeMillis();
                new DebugEntryMenu(activity).show2();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void openDebugCheckMenu() {
                long startTime = System.currentTimeMillis();
                new DebugCheckMenu(activity).show();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void openAdSourceMenu() {
                long startTime = System.currentTimeMillis();
                new AdSourceDebugMenu(activity).showAdSourceMenu();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                long startTime = System.currentTimeMillis();
                // Both forever-denied and plain denials end here with a single toast and no retry.
                com.telmeno.core.base.utils.toast.ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059152L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        // This elapsed time covers only setting up the request, not the grant handling.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Always asks for the permission again after the rationale
    private static void grantRationale(UtilsTransActivity activity1, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long startTime = System.currentTimeMillis();
        shouldRequest.again(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059153L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
