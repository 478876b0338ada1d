/*
 * Builds the main debug page: three buttons that run an action on click and four switches whose
 * state lives in PropertyStore, all appended to one DebugModel. Each button action runs inside a
 * try/catch that only prints the stack trace. The switches share one pattern: defaultValue reads a
 * stored property to give the initial state and onChangeValue writes the new state back, so the
 * state persists in PropertyStore rather than in the items.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.UserInfoRequester;
import unnamed.ApiClient;

public class MainDebugMenu {

    /**
     * Static and stateless; each call builds fresh items, and the switches' defaultValue methods
     * read PropertyStore each time they are invoked, not at build time.
     */
    public static DebugModel createDebugModel() {
        DebugModelItem localLoadItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Exceptions thrown synchronously in this block are printed and swallowed; request
                // failures delivered through the error lambda are handled there with a toast.
                try {
                    JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // restart the process once the request succeeds
                    ApiClient.getInstance().requestWithDeviceId(object -> {
                                // The toast is issued before triggerRebirth; the error path only
                                // toasts and leaves the process running.
                                JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ProcessPhoenix.triggerRebirth(context);
                            },
                            error -> JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        DebugModelItem clearCacheItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // clear2 acts on the application's default preferences, not on the passed
                    // context; the second toast runs only if this line does not throw.
                    SharedPrefsManager.openDefaultPrefs(PermissionHelper.getApplication()).clear2();
                    JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        // This switch stores its state as the string form of a boolean, so defaultValue parses it
        // back; Boolean.parseBoolean is true only for a case-insensitive "true", so any other
        // stored or fallback value reads as off.
        DebugModelItem interceptItem = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override
            public boolean defaultValue() { return Boolean.parseBoolean(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))); }
            @Override
            public void onChangeValue(Context context, boolean isOpen) { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(isOpen)); }
            // Returning true keeps the switch interactive; every switch in this menu does the
            // same.
            @Override
            public boolean canClick() { return true; }
        });

        DebugModelItem loadMockItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    // The success lambda toasts one decoded field read from the result with
                    // optString; the error lambda toasts the error's message on the application
                    // context.
                    UserInfoRequester.getInstance().requestBasic(object -> {
                        String message = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        JsCallbackSender.showToast(PermissionHelper.getApplication(), message);
                    }, error -> JsCallbackSender.showToast(PermissionHelper.getApplication(), error.getMessage()));
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        // Unlike the boolean-string switch, this one is on only when the stored property equals
        // one decoded constant, so any other stored value reads as off; TextUtils.equals also
        // counts two nulls as equal.
        DebugModelItem abiV7aItem = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override
            public boolean defaultValue() { return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); }
            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                // The value written when turned on must match the constant defaultValue compares
                // against, or the switch shows off again after being turned on.
                if (isOpen) { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
            @Override
            public boolean canClick() { return true; }
        });

        // Same compare-on-read and write-one-of-two-values pattern as the previous switch, with
        // its own decoded strings.
        DebugModelItem commonEvent = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override
            public boolean defaultValue() { return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); }
            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                if (isOpen) { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
            @Override
            public boolean canClick() { return true; }
        });

        // Same pattern again; keep the written on value and the compared constant matched here
        // too.
        DebugModelItem serverEvent = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }
            @Override
            public boolean defaultValue() { return TextUtils.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})); }
            @Override
            public void onChangeValue(Context context, boolean isOpen) {
                if (isOpen) { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else { PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
            @Override
            public boolean canClick() { return true; }
        });

        // Model is built on the application context with a decoded title, holding the buttons and
        // switches in the order they are appended.
        return DebugModel.newDebugModel(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(localLoadItem)
                .appendItem(clearCacheItem)
                .appendItem(interceptItem)
                .appendItem(loadMockItem)
                .appendItem(abiV7aItem)
                .appendItem(commonEvent)
                .appendItem(serverEvent);
    }
}
