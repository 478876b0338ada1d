package com.telmeno.core.adcore.ad.loader.config;

/**
 * How the loaders bid: the GDT bidding mode (1: server to server, else client to server), whether the CSJ ad markup
 * keeps its price placeholder, and whether CSJ requests name a prime ad id; and what the statistics report with each
 * ad: the strategy version and the shared price, when sharing is on.
 */
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private int biddingMode;
    private boolean skipAdmPriceReplace;
    private boolean primeRitEnabled;
    private String strategyVersion;
    private boolean shareEnabled;
    private Double shareEcpm;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }

    public boolean isSkipAdmPriceReplace() {
        return skipAdmPriceReplace;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public String getStrategyVersion() {
        return strategyVersion;
    }

    public static boolean isShareEnabled() {
        return INSTANCE.shareEnabled;
    }

    public static Double getShareEcpm() {
        return INSTANCE.shareEcpm;
    }
}
