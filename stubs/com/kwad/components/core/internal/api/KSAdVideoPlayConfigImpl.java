package com.kwad.components.core.internal.api;

/** Stand-in for the Kuaishou ad SDK's internal play options of a native ad's video (see com.kwad.sdk.api.KsStandIn). */
public class KSAdVideoPlayConfigImpl {
    public void setVideoSoundEnable(boolean enable) {
    }
}
