package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;

import unnamed.LooperWait;
import unnamed.StatBatcher;

/**
 * The statistics cache's batching: events are kept in the database and go out 20 at once, or the rest 15 seconds
 * after the first of them. (A batcher of its own: the app's lives as long as the process, and its timer with it.)
 */
public class StatisticsCacheTest extends AdCoreTestSupport {

    @Test
    public void twentyEventsGoAtOnceTheRestFifteenSecondsAfterTheFirst() throws Exception {
        List<JSONObject> sent = new CopyOnWriteArrayList<>();
        StatBatcher batcher = new StatBatcher(sent::add);
        // at its start a batcher sends what the cache still holds
        idleFor(15_000);
        Thread.sleep(500);
        sent.clear();

        for (int i = 0; i < 19; i++) {
            batcher.record("event" + i, new JSONObject().put("n", i));
        }
        Thread.sleep(500);
        assertEquals(0, sent.size());

        batcher.record("event19", new JSONObject());
        LooperWait.until(() -> sent.size() == 1);
        for (int i = 0; i < 3; i++) {
            batcher.record("late" + i, new JSONObject());
        }
        idleFor(14_000);
        Thread.sleep(500);
        assertEquals(1, sent.size());
        idleFor(1_000);
        LooperWait.until(() -> sent.size() == 2);
        batcher.cancel();
        List<Integer> sizes = new ArrayList<>();
        for (JSONObject batch : sent) {
            // the batch's keys are hidden (blank): its one array holds an entry per event
            sizes.add(batch.getJSONArray("").length());
        }
        assertEquals(List.of(20, 3), sizes);
    }
}
