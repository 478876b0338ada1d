package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What the app reports of a loaded ad: its kind, its network, the network's id of the source, and its price.
 */
public class b {
    private AdSourceType adSourceType;
    private String sourceType;
    private String placementId;
    private double ecpm;

    /** The kind of ad. */
    public AdSourceType b() {
        return adSourceType;
    }

    public void a(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    /** The network. */
    public String c() {
        return sourceType;
    }

    public void b(String sourceType) {
        this.sourceType = sourceType;
    }

    /** The price per thousand shows. */
    public double d() {
        return ecpm;
    }

    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    /** The network's id of the source. */
    public String f() {
        return placementId;
    }

    public void d(String placementId) {
        this.placementId = placementId;
    }
}
