package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ad settings that hold for every position, as the app's server sends them: whether the show frequency of ads
 * is limited (status 1).
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        public int status;
    }
}
