package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import com.telmeno.core.adcore.ad.controller.AdEventController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.LooperWait;

/** The statistics cache: events are kept in the database and go to the server in batches. */
public class StatisticsCacheTest extends AdCoreTestSupport {
    private static final String BATCH_PATH = "/statistics/stat/batch";

    /** The number of events in each batch the server got, in order. */
    private List<Integer> batches() throws Exception {
        List<Integer> sizes = new ArrayList<>();
        for (RecordedRequest request : server.received) {
            if (request.getRequestUrl().encodedPath().equals(BATCH_PATH)) {
                // the batch's keys are hidden (blank): its one array holds an entry per event
                sizes.add(new JSONObject(request.getBody().clone().readUtf8()).getJSONArray("").length());
            }
        }
        return sizes;
    }

    @Test
    public void twentyEventsGoAtOnceTheRestAfterFifteenSeconds() throws Exception {
        server.reply(BATCH_PATH, 200, "{}");
        AdEventController controller = AdEventController.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 19; i++) {
            controller.trackEvent("event" + i, new JSONObject().put("n", i));
        }
        Thread.sleep(500);
        idleFor(0);
        assertEquals(0, batches().size());

        controller.trackEvent("event19", new JSONObject());
        LooperWait.until(() -> server.received.size() >= 1);
        for (int i = 0; i < 3; i++) {
            controller.trackEvent("late" + i, new JSONObject());
        }
        Thread.sleep(500);
        assertEquals(1, batches().size());
        idleFor(15_000);
        LooperWait.until(() -> server.received.size() >= 2);
        assertEquals(List.of(20, 3), batches());
    }
}
