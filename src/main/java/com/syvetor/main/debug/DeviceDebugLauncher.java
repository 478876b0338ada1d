/*
 * Second-level debug panel focused on device and ad-core identifiers. show runs the permission
 * flow and, once it is granted, displays the items from buildDebugModel plus an entry whose action
 * opens DebugToolsHelper through launchTool. Unlike the other launchers, it takes its context from
 * AdCoreConfig instead of PermissionHelper's application, and a denial only shows a toast. Most
 * items are fixed at build time via createItem, but the IP, nature-channel, active-channel and
 * idea items compute their text each time defaultValue is called.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.List;

import unnamed.DeviceInfo2;

/**
 * Package-private, so it is reached only from this package, for example from DebugPanelLauncher's
 * launch action.
 */
class DeviceDebugLauncher {
    
    static void show(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale(DeviceDebugLauncher::requestAgain)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // The panel is created with AdCoreConfig's context, while the models below
                        // use the activity.
                        com.telmeno.core.debugtools.DebugTools
                                .create(com.telmeno.core.adcore.core.AdCoreConfig.getContext())
                                .addModel(buildDebugModel(activity))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> launch(activity)))
                                .show();
                    }

                    private static void launch(Activity activity) {
                        launchTool(activity);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Every denial, permanent or not, shows only a toast: there is no settings
                        // dialog and no JS callback in this flow.
                        com.telmeno.core.base.utils.toast.ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Passing true re-requests right away instead of ending the flow after a rationale.
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    private static void launchTool(Activity activity) {
        // Any Exception from constructing or showing DebugToolsHelper is caught and only printed,
        // so it never propagates into the debug tools that invoked the action.
        try {
            DebugToolsHelper helper = new DebugToolsHelper(activity);
            helper.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem baseUrlItem = createItem(
                com.telmeno.core.base.net.NetUrls.getHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The title switches to a second label only when the device identifier equals the Android
        // ID; getDeviceIdentifier is called again below for the value.
        String deviceIdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfo2.getDeviceIdentifier(com.telmeno.core.adcore.core.AdCoreConfig.getContext()).equals(DeviceInfo2.getAndroidId(com.telmeno.core.adcore.core.AdCoreConfig.getContext()))) {
            deviceIdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem deviceItem = createItem(
                DeviceInfo2.getDeviceIdentifier(com.telmeno.core.adcore.core.AdCoreConfig.getContext()),
                deviceIdTag);

        // Unlike createItem, this item computes its text on each defaultValue call, so it reflects
        // the user service at that moment.
        DebugModelItem ipItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        WxUserLoginResult wxUserInfo = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class).getWxUserInfo();
                        // A null getWxUserInfo result gives the placeholder; otherwise the IP and
                        // city appear on two lines separated by a newline.
                        return wxUserInfo == null ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        // OAID and CDID are read from getMdidInfo once, at build time, and frozen into their
        // items.
        DebugModelItem oaidItem = createItem(
                com.telmeno.core.adcore.core.AdCoreConfig.getMdidInfo().getOaid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdidItem = createItem(
                com.telmeno.core.adcore.core.AdCoreConfig.getMdidInfo().getCdid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem channelItem = createItem(
                com.telmeno.core.adcore.core.AdCoreConfig.getChannel(activity),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fetched once. The three items below capture this reference, so a null here keeps showing
        // placeholders, while a non-null bean has its fields read on each defaultValue call.
        DeviceActivateBean deviceActivateBean = com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().getDeviceActivateBean();

        DebugModelItem natureChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // String.valueOf renders the boolean as "true" or "false".
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        DebugModelItem activeChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem ideaIdItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The numeric product ID is stringified for the string-only item interface.
        DebugModelItem idPrefixItem = createItem(
                String.valueOf(com.telmeno.core.adcore.core.AdCoreConfig.getProductId()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This is the display order of the items, which differs from their creation order: device
        // ID first, the product ID last.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceItem)
                .appendItem(ipItem)
                .appendItem(oaidItem)
                .appendItem(cdidItem)
                .appendItem(baseUrlItem)
                .appendItem(channelItem)
                .appendItem(natureChannelItem)
                .appendItem(activeChannelItem)
                .appendItem(ideaIdItem)
                .appendItem(idPrefixItem);
    }

    /**
     * Captures the value and the title once and returns them unchanged on every call, unlike the
     * inline items above that compute their text each time.
     */
    private static DebugModelItem createItem(String defaultValue, String title) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }
}
