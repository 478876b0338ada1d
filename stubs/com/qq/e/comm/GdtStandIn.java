package com.qq.e.comm;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

/**
 * Stand-in for the GDT ad SDK (com.qq.e, not served by the registry): no class of the SDK, the base of its stand-in
 * ads (see standin.AdStandIn for how a request is filled and how a test drives the ad shown). One object is one filled
 * request, with the slot id and bid token it gave; the ads that are no views extend it, the view ads hold one.
 * getECPM is the eCPM in fen, getECPMLevel the same in yuan. Bid notices are recorded as "win SLOT PRICE" and
 * "loss SLOT PRICE REASON WINNER".
 */
public class GdtStandIn extends AdStandIn implements AdData {
    private final Map<String, Object> extra = new HashMap<>();

    public GdtStandIn(String slotId, String token) {
        super(slotId);
        extra.put("request_id", requestId);
        if (token != null) {
            extra.put("token", token);
        }
    }

    public AdError noAdError() {
        return new AdError(404, noAd());
    }

    @Override
    public int getECPM() {
        return price;
    }

    @Override
    public String getECPMLevel() {
        return String.valueOf(price / 100d);
    }

    public Map<String, Object> getExtraInfo() {
        return extra;
    }

    public void sendWinNotification(int price) {
        notice("win", price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        notice("loss", price, reason, winner);
    }
}
