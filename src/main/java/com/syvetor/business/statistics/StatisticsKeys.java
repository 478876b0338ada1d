package com.syvetor.business.statistics;

/** Property names of the app's statistics events. */
public final class StatisticsKeys {

    /** The platform a share went to. */
    public static final String valueS = "share_type";

    /** The scene a scene-ad page was opened for. */
    public static final String KEY_SCENE = "scene";

    private StatisticsKeys() {
    }
}
