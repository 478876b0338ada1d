package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        TimerRegistry.createTimer(url);

        HttpRequestHelper.getClient().newCall(new Request.Builder().url(url).build()).execute().close();

        PhaseTimer timer = TimerRegistry.getTimer(url);
        assertNotNull(timer);
        assertTrue(timer.getStartTime() > 0);
        assertTrue(timer.getEndTime() >= timer.getStartTime());
    }
}
