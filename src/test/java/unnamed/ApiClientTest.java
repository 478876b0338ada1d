/*
 * Exercises ApiClient and the Volley request classes against a local MockWebServer reached through
 * the debug switch and NetConfig's selected URL. Each test sends through the listeners, waits for
 * reply or error, then reads the recorded request; stop puts the switch back so the static setting
 * does not leak into other tests. Cases cover the signed path, a 500 status, body-less GET and
 * POST, and a request that throws before sending.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.NetConfig;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.vipgift.application.VipgiftAppRouter;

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

/**
 * The app's signed JSON layer (NetRequestParams' signed URL, ApiJsonRequest, RequestQueues over OkHttpStack) as the
 * main REST client uses it, against the server chosen by the test/production switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Only one of these two is expected to be set per request; sendDeviceIdRequest waits until
     * either is.
     */
    private final AtomicReference<JSONObject> reply = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();
    /**
     * Value of the debug switch before the test, put back in stop.
     */
    private boolean debug;

    @Before
    public void pointAtLocalServer() {
        // The app's router is installed before any request is built.
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(RuntimeEnvironment.getApplication()));
        debug = AdDebugSwitch.isEnabled();
        AdDebugSwitch.setEnabled(true);
        NetConfig.getInstance().setSelectedUrl(server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        AdDebugSwitch.setEnabled(debug);
        server.shutdown();
    }

    private RecordedRequest sendDeviceIdRequest(MockResponse response) throws Exception {
        server.enqueue(response);
        ApiClient.getInstance().requestWithDeviceId(reply::set, error::set);
        LooperWait.until(() -> reply.get() != null || error.get() != null);
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    @Test
    public void theSignedUrlReachesTheTestServerAndTheReplyReachesTheParser() throws Exception {
        long before = System.currentTimeMillis();
        RecordedRequest received = sendDeviceIdRequest(new MockResponse().setBody("{\"data\":{}}"));

        // base URL, the app's code (-1), the test-host flag 0, "0", the timestamp
        String path = received.getPath();
        assertTrue(path, path.startsWith("/-100"));
        // Example: a path of "/-100" followed by the millisecond clock; substring(5) drops those
        // five leading characters, and the rest must be no earlier than the time taken before
        // sending.
        assertTrue(path, Long.parseLong(path.substring(5)) >= before);
        // FileUtils.readGzipText reads with a hidden (blank) charset name: the reply ends in ParseError
        assertNull(reply.get());
        assertTrue(error.get() instanceof ParseError);
    }

    @Test
    public void anErrorStatusReachesTheErrorListener() throws Exception {
        sendDeviceIdRequest(new MockResponse().setResponseCode(500).setBody("{}"));

        assertNull(reply.get());
        assertTrue(error.get() instanceof ServerError);
        // Volley keeps the response on the error, so the status code is readable from
        // networkResponse.
        assertEquals(500, error.get().networkResponse.statusCode);
    }

    private RecordedRequest sendWithoutBody(int method) throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // Builds the request directly, bypassing ApiClient, with a null JSON body, so only the
        // method argument differs between GET and POST. There is no wait on the listeners:
        // takeRequest blocks until the server has the request or ten seconds pass.
        RequestQueues.getDefaultQueue(RuntimeEnvironment.getApplication())
                .add(new ApiJsonRequest(method, server.url("/gifts").toString(), null, reply::set, error::set));
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    @Test
    public void aGetMadeWithItsMethodAndNoBodyReachesTheServer() throws Exception {
        assertEquals("GET", sendWithoutBody(Request.Method.GET).getMethod());
    }

    @Test
    public void aPostWithNoBodyReachesTheServerEmpty() throws Exception {
        RecordedRequest received = sendWithoutBody(Request.Method.POST);
        assertEquals("POST", received.getMethod());
        // A null body is sent as an empty POST, zero bytes long.
        assertEquals(0, received.getBodySize());
    }

    /**
     * A request carrying the device info stops before anything is sent: with the test host chosen, at the debug
     * timeout setting, whose key and default are hidden (blank): AppSettings.getTimeoutSeconds parses "".
     */
    @Test
    public void aRequestWithTheDeviceInfoStopsBeforeSending() throws Exception {
        try {
            ApiClient.getInstance().requestDefault(reply::set, error::set);
            fail();
        } catch (NumberFormatException expected) {
            // The exception comes out of requestDefault itself, and the zero request count shows
            // the server was never contacted.
            assertEquals(0, server.getRequestCount());
        }
    }
}
