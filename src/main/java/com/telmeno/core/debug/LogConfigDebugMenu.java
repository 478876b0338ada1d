/*
 * Shows a debug menu with one switch for each of fifteen listed LogConfigE constants. The enabled
 * categories are kept in SPUtils preferences as a string set of enum names. Each switch takes its
 * initial state from LogConfigManager, not from preferences. Toggling a switch edits the stored
 * set, then calls getEnabledLogConfigs to rebuild the enum array and passes it to
 * LogConfigManager.setEnabledLogConfigs. getEnabledLogConfigs is public and static, so it can
 * supply the stored set without opening the menu, and it writes a default set when none is stored.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Package: com.telmeno.core.debug
 * Description: 日志记录菜单
 */

public class LogConfigDebugMenu {

    private static final String logConfigSpName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String logConfigKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * The activity is not stored; the menu and DebugTools use the application context from
     * Utils.getApp().
     */
    public LogConfigDebugMenu(Activity activity) {

    }

    /**
     * Builds one switch item whose callbacks all close over the given LogConfigE constant.
     */
    private DebugModelItem createLogConfigItem(LogConfigE logConfigE) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public boolean canClick() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public boolean defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Shows on when the manager does not report the category disabled, looked up by
                // getValue() rather than by name().
                boolean z = !LogConfigManager.getInstance().isLogDisabled(logConfigE.getValue());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return z;
            }

            @Override
            public void onChangeValue(Context context, boolean z) {
                long currentTimeMillis = System.currentTimeMillis();
                Set<String> stringSet = SPUtils.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                        .getStringSet(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null);
                if (stringSet == null) {
                    stringSet = new HashSet<>();
                }
                // Copies the set before editing, because the set returned by preferences must not
                // be modified in place; this also covers the null case above.
                Set<String> newSet = new HashSet<>(stringSet);
                // Adding a name already present or removing one that is absent leaves the set
                // unchanged.
                if (z) {
                    newSet.add(logConfigE.name());
                } else {
                    newSet.remove(logConfigE.name());
                }
                // The true flag makes SPUtils commit synchronously, so the getEnabledLogConfigs
                // call on the next line reads the updated set.
                SPUtils.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                        .put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), newSet, true);
                // Replaces the manager's whole enabled list rather than toggling one entry.
                LogConfigManager.getInstance().setEnabledLogConfigs(getEnabledLogConfigs());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                // The title has two lines, the constant name and then its description.
                String s = logConfigE.name() + "\n" + logConfigE.getDesc();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686740059149L) {
                    System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740059149L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return item;

    }

    /**
     * Only these fifteen constants appear, in this order; a new LogConfigE value gets no switch
     * unless it is appended here.
     */
    void showLogConfigMenu() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugTools
                .create(Utils.getApp())
                .addDebugModel(com.telmeno.core.debugtools.model.DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                        .appendItem(createLogConfigItem(LogConfigE.USER_TAG))
                        .appendItem(createLogConfigItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogConfigItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogConfigItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogConfigItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogConfigItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogConfigItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogConfigItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogConfigItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogConfigItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogConfigItem(LogConfigE.PUSH))
                        .appendItem(createLogConfigItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogConfigItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogConfigItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogConfigItem(LogConfigE.AD_CACHE_POOL))
                ).show();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740059149L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Example: on first use nothing is stored, so {USER_TAG, AD_LOAD, AD_SOURCE} is written and
     * those three are returned. A stored but empty set is not null, so it returns an empty array
     * and is not reseeded.
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> stringSet = SPUtils.getInstance(logConfigSpName).getStringSet(logConfigKey, null);
        if (stringSet == null) {
            stringSet = new HashSet<>();
            stringSet.add(LogConfigE.USER_TAG.name());
            stringSet.add(LogConfigE.AD_LOAD.name());
            stringSet.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(logConfigSpName).put(logConfigKey, stringSet, true);
        }
        List<LogConfigE> enabledLogConfigs = new ArrayList<>();
        // Order follows HashSet iteration, so the returned array has no fixed order.
        for (String str : stringSet) {
            LogConfigE logConfigE = null;
            try {
                // A stored name that no longer matches a constant throws here and is dropped from
                // the result, but it stays in storage.
                logConfigE = LogConfigE.valueOf(str);
            } catch (IllegalArgumentException ignored) {
            }
            if (logConfigE != null) {
                enabledLogConfigs.add(logConfigE);
            }
        }
        LogConfigE[] result = enabledLogConfigs.toArray(new LogConfigE[0]);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686740059149L) {
            System.out.println(l + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
