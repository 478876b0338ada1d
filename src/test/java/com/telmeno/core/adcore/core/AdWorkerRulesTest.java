/*
 * Exercises how AdWorker chooses among a position's sources and what its listener hears. Sources
 * in turn load in configured order, a bidder priced by the bid endpoint competes with them, the
 * timeout settles on the best loaded source, and the listener gets exactly one outcome. Each test
 * serves a config (and a bid where needed) from the local server, loads through the load helper,
 * and reads the recorder's events and failure message. server.hold returns a latch that keeps a
 * reply back until counted down, which lets tests place the config or bid before or after the
 * timeout.
 */
package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.core.AdCoreTestSupport.BID_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.CONFIG_PATH;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.awaitEvent;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.bid;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.config;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.idleFor;
import static com.telmeno.core.adcore.core.AdCoreTestSupport.sigmob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import unnamed.LooperWait;

/** How a position decides between its sources, and what its listener hears. */
public class AdWorkerRulesTest extends AdCoreTestSupport {
    /**
     * A null config makes the server answer the config path with 500 and an empty body, so the
     * config cannot be obtained.
     */
    private AdWorker load(String config) throws Exception {
        server.reply(CONFIG_PATH, config == null ? 500 : 200, config == null ? "" : config);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), null, recorder);
        worker.load();
        return worker;
    }

    /** The placement of the interstitial that the worker shows. */
    private String shownPlacement(AdWorker worker) throws Exception {
        // Reading the position id after the show gives the placement of the loader that actually
        // showed, which is the winner.
        worker.show(activity);
        awaitEvent(recorder, "showed");
        return worker.getLoader().getPositionId();
    }

    @Test
    public void sourcesInTurnLoadInTheirConfiguredOrderAndAFailedOneHandsOn() throws Exception {
        // the first (a native ad) has no placement and fails; the second fills and wins, though the third is priced higher
        AdWorker worker = load(config(3000, sigmob("", 4, 0, 50), sigmob("second", 1, 0, 1), sigmob("third", 1, 0, 90)));
        awaitEvent(recorder, "loaded");
        assertEquals("second", shownPlacement(worker));
        // Only loaded and showed reach the listener; the first source's failure is not passed on.
        assertEquals(Arrays.asList("loaded", "showed"), recorder.events);
    }

    @Test
    public void aHigherBidWinsAndHearsItWon() throws Exception {
        // The bid answers 9.5 with a win URL on the same server, so the win notice shows up as a
        // request to /win.
        server.reply(BID_PATH, 200, bid("9.5", server.url("/win")));
        // The bidder (property 5, price 0) takes its price from the bid. The source in turn is
        // priced at 5, so 9.5 beats it.
        AdWorker worker = load(config(3000, sigmob("turn", 1, 0, 5), sigmob("bidder", 1, 5, 0)));
        awaitEvent(recorder, "loaded");
        assertEquals("bidder", shownPlacement(worker));
        // The win notice is sent after selection, so it is polled for rather than checked at once.
        LooperWait.until(() -> server.paths().contains("/win"));
    }

    @Test
    public void aLowerBidLosesToTheSourceInTurn() throws Exception {
        // 1.0 is below the in-turn price of 5.
        server.reply(BID_PATH, 200, bid("1.0", server.url("/win")));
        AdWorker worker = load(config(3000, sigmob("turn", 1, 0, 5), sigmob("bidder", 1, 5, 0)));
        awaitEvent(recorder, "loaded");
        assertEquals("turn", shownPlacement(worker));
        // The losing bidder sends no request to its win URL.
        assertFalse(server.paths().contains("/win"));
    }

    @Test
    public void atTheTimeoutTheBestLoadedSourceWinsAndALateBidIsIgnored() throws Exception {
        // The bid reply is held until the latch is counted down, which happens after this config's
        // 500 ms timeout.
        CountDownLatch bidHeld = server.hold(BID_PATH, 200, bid("9.5", server.url("/win")));
        AdWorker worker = load(config(500, sigmob("turn", 1, 0, 5), sigmob("bidder", 1, 5, 0)));
        LooperWait.until(() -> server.paths().contains(BID_PATH));
        // 100 ms after the bid request, nothing has been reported: the worker does not settle
        // while the bid is pending and the timeout has not passed.
        idleFor(100);
        assertEquals(Collections.emptyList(), recorder.events);
        // Another 500 ms carries the load past its 500 ms timeout, so the worker settles on the
        // loaded in-turn source.
        idleFor(500);
        assertEquals(Collections.singletonList("loaded"), recorder.events);
        bidHeld.countDown();
        // server.answered lists the paths that have been replied to, so this waits until the late
        // bid has really been delivered.
        LooperWait.until(() -> server.answered.contains(BID_PATH));
        idleFor(100);
        // Had the 9.5 bid arrived in time it would have beaten 5. Arriving after the timeout, it
        // changes nothing, and no win notice follows.
        assertEquals("turn", shownPlacement(worker));
        assertFalse(server.paths().contains("/win"));
    }

    @Test
    public void aPositionWithNothingLoadedFailsOnceAtTheTimeout() throws Exception {
        CountDownLatch bidHeld = server.hold(BID_PATH, 200, bid("9.5", server.url("/win")));
        // The only source is a bidder whose bid is held, so nothing can load before the 500 ms
        // timeout.
        load(config(500, sigmob("bidder", 1, 5, 0)));
        LooperWait.until(() -> server.paths().contains(BID_PATH));
        idleFor(600);
        bidHeld.countDown();
        LooperWait.until(() -> server.answered.contains(BID_PATH));
        idleFor(100);
        // The late bid neither loads an ad nor adds a second event, and the single failure's
        // message begins with timeout.
        assertEquals(Collections.singletonList("failed"), recorder.events);
        assertTrue(recorder.failure.startsWith("timeout"));
    }

    @Test
    public void whenEverySourceFailsTheListenerHearsOneFailure() throws Exception {
        // Both sources have an empty placement and fail.
        load(config(3000, sigmob("", 1, 0, 1), sigmob("", 2, 0, 1)));
        awaitEvent(recorder, "failed");
        // Idling through the whole 3000 ms timeout shows that the timeout adds no second failure
        // once every source has failed.
        idleFor(3000);
        assertEquals(Collections.singletonList("failed"), recorder.events);
        // the message names each source's own reason (the stand-in's code for a missing placement)
        assertEquals(recorder.failure, 2, recorder.failure.split("600100").length - 1);
    }

    @Test
    public void loadingAgainBeforeTheConfigArrivesLoadsOnce() throws Exception {
        // The config reply is held, so the second load comes while the first is still waiting for
        // it.
        CountDownLatch configHeld = server.hold(CONFIG_PATH, 200, config(3000, sigmob("turn", 1, 0, 5)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), null, recorder);
        worker.load();
        LooperWait.until(() -> server.paths().contains(CONFIG_PATH));
        worker.load();
        configHeld.countDown();
        awaitEvent(recorder, "loaded");
        // The wait gives a second load, had one started, time to report again; only one loaded is
        // expected.
        idleFor(500);
        assertEquals(Collections.singletonList("loaded"), recorder.events);
    }

    @Test
    public void aConfigThatCannotBeHadFailsTheLoadAndNothingShows() throws Exception {
        AdWorker worker = load(null);
        awaitEvent(recorder, "failed");
        // Showing a worker with no loaded ad reports showFailed to the listener.
        worker.show(activity);
        assertEquals(Arrays.asList("failed", "showFailed"), recorder.events);
    }

    @Test
    public void aConfigAnswered404ReachesTheListenerWithItsStatus() throws Exception {
        // The failure message starts with the HTTP status followed by a space.
        server.reply(CONFIG_PATH, 404, "");
        new AdWorker(activity, new SceneAdRequest("pos"), null, recorder).load();
        awaitEvent(recorder, "failed");
        assertTrue(recorder.failure, recorder.failure.startsWith("404 "));
    }
}
