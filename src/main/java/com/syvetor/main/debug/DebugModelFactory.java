/*
 * Collects channel, account, device, network and build identifiers into one DebugModel for the
 * debug panel. Each value is read once when buildDebugModel runs and is frozen into an item
 * through createItem, so the panel shows a snapshot rather than live data. Some sources fall back
 * to decoded placeholder text or an empty string when they are empty or null, as noted at each
 * item. The items are appended in a different order from the one in which they are created.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.PackageUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.NetworkUtils2;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SystemFlagChecker;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfigKeys;
import unnamed.ChannelHelper;
import unnamed.LoginResult;
import unnamed.ServiceManager;

/**
 * 调试模型工厂
 */
class DebugModelFactory {
    
    /**
     * 构建主调试模型
     */
    static DebugModel buildDebugModel(Activity context) {
        // Channel read from the application context through ChannelHelper.
        DebugModelItem chnItem = createItem(
                ChannelHelper.getChannel(PermissionHelper.getApplication()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        // getAccountToken is called twice, once for the check and once for the value.
        DebugModelItem tokenItem = createItem(
                TextUtils.isEmpty(NetRequestParams.getAccountToken()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetRequestParams.getAccountToken(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts as a placeholder and is replaced by loginResult.token only when both the result
        // and its token are non-null, so this item displays that token field.
        String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The account service is looked up through ARouter by path, and the navigation result is
        // cast straight to IAccountService.
        LoginResult loginResult = ((IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation()).getUserInfo();
        if(loginResult != null && loginResult.token != null){
            userId = loginResult.token;
        }
        DebugModelItem uidItem = createItem(
                userId,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title switches to a second label only when the secure-settings value equals the
        // device ID reported by NetRequestParams, so the title shows whether the two sources
        // agree.
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        if(DeviceUtils.getSecureSettingValue(PermissionHelper.getApplication()).equals(NetRequestParams.getDeviceId(PermissionHelper.getApplication()))) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem deviceIdItem = createItem(
                NetRequestParams.getDeviceId(PermissionHelper.getApplication()),
                tag);
        // Numeric settings are converted with String.valueOf so that they fit the string-only item
        // interface.
        DebugModelItem timeoutItem = createItem(
                String.valueOf(AppSettings.getInstance().getTimeoutSeconds()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem versionItem = createItem(
                String.valueOf(PackageUtils.getVersionCode(PermissionHelper.getApplication(), PermissionHelper.getApplication().getPackageName())),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem ipItem = createItem(
                NetworkUtils2.getIpAddress2(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Either a null MdidInfo or a null OAID gives an empty string instead of a placeholder.
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.AdCoreConfig.getMdidInfo();
        DebugModelItem oaidItem = createItem(
                (mdidInfo != null && mdidInfo.getOaid() != null) ? mdidInfo.getOaid() : "",
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem channelItem = createItem(
                ServiceManager.getInstance().getAccountService().getAppId(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem debugStrItem = createItem(
                AppConfigKeys.debugValue,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem baseDeviceInfoItem = createItem(
                GsonUtils.toJson(NetRequestParams.buildBaseDeviceInfo(PermissionHelper.getApplication())),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // checkReflectiveFlag picks which of two decoded labels becomes the value of the flag
        // item.
        String flagText = SystemFlagChecker.checkReflectiveFlag() ? 
                StringDecoder.decode(new byte[]{0x79,(byte)0xBC,(byte)0xAB,(byte)0x35,(byte)0xC2}, new byte[]{}) : 
                StringDecoder.decode(new byte[]{(byte)0xE6,(byte)0xEA,0x31,0x65,0x58}, new byte[]{});
        DebugModelItem flagItem = createItem(
                flagText,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // All items share one model created against the application context.
        DebugModel debugModel = DebugModel.newDebugModel(
                PermissionHelper.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This chained order is the order of the items in the model: the debug value and the flag
        // come first, and the full device-info JSON comes last.
        return debugModel.appendItem(debugStrItem)
                  .appendItem(flagItem)
                  .appendItem(chnItem)
                  .appendItem(channelItem)
                  .appendItem(timeoutItem)
                  .appendItem(versionItem)
                  .appendItem(tokenItem)
                  .appendItem(uidItem)
                  .appendItem(deviceIdItem)
                  .appendItem(oaidItem)
                  .appendItem(ipItem)
                  .appendItem(baseDeviceInfoItem);
    }



    /**
     * Captures str as the value and str2 as the title, and returns them unchanged on every call,
     * so the item never reflects later changes.
     */
    private static DebugModelItem createItem(String str, String str2){
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return str;
            }

            @Override
            public String showTitle() {
                return str2;
            }
        });
    }
}
