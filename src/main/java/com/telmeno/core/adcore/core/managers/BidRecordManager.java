package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of the last decision for each kind of ad position (the winner's network and price, the best loser's
 * price), which Baidu's requests carry so that its bids can follow the market.
 */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    private final Map<Integer, String[]> records = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** Prices in cents. */
    public synchronized void record(int positionType, String winnerSource, int winnerPrice, int secondPrice) {
        records.put(positionType, new String[]{winnerSource, String.valueOf(winnerPrice), String.valueOf(secondPrice)});
    }

    /** The last outcome for the kind of position, or null before the first. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean isBidding) {
        String[] record = records.get(positionType);
        if (record == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("winSource", record[0]);
        params.put("winPrice", record[1]);
        params.put("secondPrice", record[2]);
        params.put("bidding", isBidding ? "1" : "0");
        return params;
    }
}
