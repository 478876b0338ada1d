package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kuaishou ad SDK's internal ad template, which the app reads by reflection (see com.kwad.sdk.api.KsStandIn). */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
