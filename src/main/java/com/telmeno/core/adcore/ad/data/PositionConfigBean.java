package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.List;

/**
 * The config of one ad position, as the server sends it: the sources to load in their configured order, the time
 * the position may take to load, the app ids of the networks it names, and what the position's delivery is limited
 * to (a limiting strategy, ad ids, platforms), which its statistics report.
 */
public class PositionConfigBean {
    private String adPosId;
    private long timeout;
    private List<PositionConfigItem> adConfig;
    private List<AdSourceIDConfig> adSourceConfigs;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /** Milliseconds the position may take to load before it gives the best ad it has, or fails. */
    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public List<AdSourceIDConfig> getAdSourceConfigs() {
        return adSourceConfigs;
    }

    public void setAdSourceConfigs(List<AdSourceIDConfig> adSourceConfigs) {
        this.adSourceConfigs = adSourceConfigs;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * One source of a position: the network ({@code adPlatform}), its ad id, the loader type within that network,
     * and its price. A source with property 5 bids for the position; the others load in turn.
     */
    public static class PositionConfigItem {
        private String adId;
        private String adPlatform;
        private int adType;
        private int adStyle;
        private int adPositionType;
        private int property;
        private double ecpm;
        private boolean useIcon;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /** The configured price of a waterfall source, per thousand shows. */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
