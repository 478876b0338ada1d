/*
 * Plain mutable holder whose source type is the key the config cache stores it under, so changing
 * the type after saving leaves the old key in place.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The app id and key that one ad network gave this app.
 */
public class AdSourceIDConfig {
    private String sourceType;
    private String appId;
    private String appKey;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // The key is not part of this text, so logging the object shows only the type and the app
        // id.
        return sourceType + ":" + appId;
    }
}
