package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou ad SDK's internal ad details, which the app reads by reflection (see com.kwad.sdk.api.KsStandIn). */
public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
