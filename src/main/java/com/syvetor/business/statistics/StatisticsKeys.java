package com.syvetor.business.statistics;

/** Property names of the app's statistics events. */
public final class StatisticsKeys {

    /** The platform a share went to. */
    public static final String valueS = "share_type";

    private StatisticsKeys() {
    }
}
