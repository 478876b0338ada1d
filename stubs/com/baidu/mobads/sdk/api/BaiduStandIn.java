package com.baidu.mobads.sdk.api;

import java.util.HashMap;

import standin.AdStandIn;

/**
 * Stand-in for the Baidu ad SDK (com.baidu.mobads, not served by the registry): no class of the SDK, the base of its
 * stand-in ads (see standin.AdStandIn for how a request is filled and how a test drives the ad shown). One object is
 * one filled request for its slot id; request parameters change nothing. getECPMLevel is the eCPM in fen. Bid results
 * are recorded as "win SLOT ECPM" and "loss SLOT STATUS INFO".
 */
public class BaiduStandIn extends AdStandIn {

    BaiduStandIn(String slotId) {
        super(slotId);
    }

    public String getECPMLevel() {
        return String.valueOf(price);
    }

    public void biddingSuccess(String ecpm) {
        notice("win", ecpm);
    }

    public void biddingFail(String status, HashMap<String, Object> info) {
        notice("loss", status, info);
    }
}
