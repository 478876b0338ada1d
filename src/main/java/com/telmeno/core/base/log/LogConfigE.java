package com.telmeno.core.base.log;

/** The ad core's log switches (the debug menu's log-config page); a switch's value is the log tag it governs. */
public enum LogConfigE {
    USER_TAG("user"),
    AD_LOAD("ad loading"),
    HIGH_ECPM("high eCPM"),
    AD_SOURCE("ad sources"),
    NET_REQUEST("network requests"),
    AD_STATIST_LOG("ad statistics"),
    AD_STAT_UPLOAD_TAG("ad statistics upload"),
    RECORD_AD_SHOW_COUNT("ad show counts"),
    INNER_SENSORS_DATA("inner analytics"),
    WIND_CONTROL("risk control"),
    PUSH("push"),
    BEHAVIOR("behaviour"),
    AD_LOADER_INTERCEPT("ad loader interception"),
    AD_CACHE_NOTIFY("ad cache notices"),
    AD_CACHE_POOL("ad cache pool");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return name();
    }

    public String getDesc() {
        return desc;
    }
}
