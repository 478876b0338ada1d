package com.telmeno.core.base.common.config;

/** Where the ad core keeps its files. */
public final class PathConfig {

    /** The image loader's disk cache folder. */
    public static String imageCachePath;

    private PathConfig() {
    }
}
