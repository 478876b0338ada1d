package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent (com.umeng.umsdk is not served). Umeng's statistics service is not rebuilt:
 * the agent keeps its page-collection mode and holds no events, so there is nothing to save when the process is
 * killed.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onKillProcess(Context context) {
    }
}
