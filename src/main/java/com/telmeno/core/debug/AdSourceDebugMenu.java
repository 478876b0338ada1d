/*
 * Shows a debug menu with one on/off switch for each ad source name in AdSourceRegistry, skipping
 * one name. Each switch item is built by createAdSourceItem, and its callbacks close over the
 * source name. That name is both the row title and the storage key. SwitchStorage reads and writes
 * those flags in a MmkvStore opened by name on every call. A source that was never toggled reads
 * as on.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvStore;

/**
 * Package: com.telmeno.core.debug
 * Description: 广告源展示开关
 */

public class AdSourceDebugMenu {

    /**
     * The activity is not stored; both the menu and DebugTools use the application context from
     * Utils.getApp() instead.
     */
    public AdSourceDebugMenu(Activity activity) {

    }

    /**
     * Wraps one ad source name in a switch item, so the shown title and the persisted key are
     * always the same string.
     */
    private DebugModelItem createAdSourceItem(final String adSourceName) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            // Always true, so every ad source row can be toggled.
            @Override
            public boolean canClick() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            // Reads the persisted flag on each call rather than caching it, so the switch reflects
            // the latest stored value.
            @Override
            public boolean defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                boolean z = SwitchStorage.getSwitchValue(adSourceName);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return z;
            }

            // Writes the new state straight to storage; nothing here tells the ad code the switch
            // changed.
            @Override
            public void onChangeValue(Context context, boolean z) {
                long currentTimeMillis = System.currentTimeMillis();
                SwitchStorage.setSwitchValue(adSourceName, z);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String s = adSourceName;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740059150L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return item;

    }

    /**
     * Builds a single model with one switch per registered name, in the order the registry returns
     * them, then shows it through DebugTools.
     */
    void showAdSourceMenu() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        for (String adSource : AdSourceRegistry.getInstance().getAdSourceNames()) {
            // The comparison ignores case, so the excluded name is skipped in any letter case.
            if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equalsIgnoreCase(adSource)) {
                continue;
            }
            // A name that appears twice in the registry would get two rows bound to the same key,
            // and toggling one would change the stored value both read.
            model.appendItem(createAdSourceItem(adSource));
        }
        DebugTools
                .create(Utils.getApp())
                .addDebugModel(model).show();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740059150L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds no state of its own; each read or write reopens the named store.
     */
    private static final class SwitchStorage {

        private static final String spName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

        private static boolean getSwitchValue(String key) {
            long currentTimeMillis = System.currentTimeMillis();
            // The default of true means an empty store shows every ad source as enabled.
            boolean z = MmkvStore.openStore(spName).getBoolean(key, true);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686740059149L) {
                System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return z;
        }

        private static void setSwitchValue(String key, boolean value) {
            long currentTimeMillis = System.currentTimeMillis();
            // Uses the same key as getSwitchValue, so the next defaultValue call sees this write.
            MmkvStore.openStore(spName).putBoolean(key, value);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686740059149L) {
                System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
