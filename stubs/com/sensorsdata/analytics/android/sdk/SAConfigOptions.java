package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the SensorsData SDK's start options (com.sensorsdata.analytics.android:SensorsAnalyticsSDK is not
 * served): the server address, which events are tracked by themselves, logging, and whether data collection waits.
 */
public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Bit flags: {@link SensorsDataAPI#AUTO_TRACK_APP_START}, {@link SensorsDataAPI#AUTO_TRACK_APP_END}. */
    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    /** Nothing is collected until {@link SensorsDataAPI#enableDataCollect()} is called. */
    public SAConfigOptions disableDataCollect() {
        this.dataCollectDisabled = true;
        return this;
    }
}
