package com.telmeno.core.adcore.global;

/**
 * The kind of ad a loader delivers.
 */
public enum AdSourceType {
    SPLASH(1), FEED(2), FULL_VIDEO(3), INTERACTION(4), REWARD_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
