package com.syvetor.business.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/** Restarts the app: its launcher screen opens anew in a new process, and this process ends. */
public final class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    public static void triggerRebirth(Context context) {
        AppUtils.relaunchApp(true);
    }
}
