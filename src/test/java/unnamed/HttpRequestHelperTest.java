/*
 * Checks that HttpRequestHelper's shared OkHttp client marks call timing on the PhaseTimer that
 * TimerRegistry holds for the requested URL. It also checks that TimerRegistry keeps every timer
 * when several threads create them at once. The first test must create the timer before the call
 * runs, since it looks it up afterwards by the same URL string. The second test only uses the
 * registry, and no request reaches the local server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestHelperTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The client's event listener marks each phase of a call on the timer made for its URL. */
    @Test
    public void theClientsCallsMarkTheirPhasesOnTheUrlsTimer() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        String url = server.url("/t").toString();
        // Created before the call so that the client's listener finds a timer under the exact URL
        // string it will request.
        TimerRegistry.createTimer(url);

        HttpRequestHelper.getClient().newCall(new Request.Builder().url(url).build()).execute().close();

        PhaseTimer timer = TimerRegistry.getTimer(url);
        assertNotNull(timer);
        // A start above zero shows the call's start was marked, and an end not before the start
        // shows its end was marked afterwards.
        assertTrue(timer.getStartTime() > 0);
        assertTrue(timer.getEndTime() >= timer.getStartTime());
    }

    /** Calls made at once on several threads each find the timer made for their URL. */
    @Test
    public void timersMadeOnSeveralThreadsAtOnceAreAllKept() throws Exception {
        int threads = 4;
        int calls = 5_000;
        // Holds every thread until all are started, so their creations overlap rather than running
        // one after another.
        CountDownLatch start = new CountDownLatch(1);
        List<Thread> started = new ArrayList<>();
        for (int t = 0; t < threads; t++) {
            // Each thread gets its own path prefix, so all keys differ: 4 × 5,000 = 20,000 URLs,
            // and each lost one counts as missing.
            String base = server.url("/t" + t + "/").toString();
            Thread thread = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    // An interrupted wait ends the thread without creating its timers, and the
                    // count below would then report those keys as missing.
                    return;
                }
                for (int i = 0; i < calls; i++) {
                    TimerRegistry.createTimer(base + i);
                }
            });
            thread.start();
            started.add(thread);
        }
        start.countDown();
        for (Thread thread : started) {
            thread.join();
        }

        // Counted rather than asserted key by key, so a failure reports how many of the 20,000
        // timers were lost.
        int missing = 0;
        for (int t = 0; t < threads; t++) {
            String base = server.url("/t" + t + "/").toString();
            for (int i = 0; i < calls; i++) {
                if (TimerRegistry.getTimer(base + i) == null) {
                    missing++;
                }
            }
        }
        assertEquals(0, missing);
    }
}
