package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's ad image (see KsStandIn). */
public interface KsImage {
    String getImageUrl();
}
