/*
 * Drives StatRequestClient.sendRequest against a local MockWebServer and checks the JSON body it
 * posts and how replies reach its two listeners. The setup step turns the ad debug switch on and
 * points NetConfig's selected URL at the local server, and teardown restores the switch's earlier
 * value. send enqueues one canned response, then runs the main looper until either listener has
 * fired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.syvetor.business.net.NetConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The core's JSON request layer (BaseNetClient, NetRequest) as StatRequestClient sends the remote-config task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatRequestClientTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<JSONObject> reply = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();
    /**
     * The switch's value before each test, restored afterwards so later tests in the same process
     * see it unchanged.
     */
    private boolean debug;

    @Before
    public void pointAtLocalServer() {
        debug = AdDebugSwitch.isEnabled();
        AdDebugSwitch.setEnabled(true);
        // Set before send, so the request goes to this local server.
        NetConfig.getInstance().setSelectedUrl(server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        AdDebugSwitch.setEnabled(debug);
        server.shutdown();
    }

    private void send(MockResponse response) throws Exception {
        // Enqueued before the request, so the server has a reply ready when the POST arrives.
        server.enqueue(response);
        new StatRequestClient(RuntimeEnvironment.getApplication())
                .sendRequest(2, "open", "task", "t1", "done", reply::set, error::set);
        LooperWait.until(() -> reply.get() != null || error.get() != null);
    }

    @Test
    public void sendRequestPostsTheTaskToTheSelectedServerAndHandsOnTheParsedReply() throws Exception {
        send(new MockResponse().setBody("{\"config\":{\"on\":true}}"));

        // Waits up to ten seconds, and a null result would fail with a NullPointerException on
        // getMethod.
        RecordedRequest received = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", received.getMethod());
        // The arguments of sendRequest map to body fields in order: 2 to type, "open" to action,
        // "task" to module, "t1" to tag and "done" to category.
        JSONObject sent = new JSONObject(received.getBody().readUtf8());
        assertEquals(2, sent.getInt("type"));
        assertEquals("open", sent.getString("action"));
        assertEquals("task", sent.getString("module"));
        assertEquals("t1", sent.getString("tag"));
        assertEquals("done", sent.getString("category"));
        assertNull(error.get());
        // The success listener gets the reply body already parsed as a JSONObject, so nested
        // values are read directly.
        assertTrue(reply.get().getJSONObject("config").getBoolean("on"));
    }

    @Test
    public void anErrorStatusReachesTheFailListener() throws Exception {
        send(new MockResponse().setResponseCode(500).setBody("{}"));

        assertNull(reply.get());
        // A 500 fails even with a valid JSON body: Volley turns a 5xx status into ServerError and
        // keeps the status on networkResponse.
        assertTrue(error.get() instanceof ServerError);
        assertEquals(500, error.get().networkResponse.statusCode);
    }
}
