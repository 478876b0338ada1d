/*
 * Sends a protobuf request built through ProtoNetRequest's builder to a local server and waits on
 * the main looper for either listener. The request fails inside the app's Volley queue before
 * anything is sent. The test pins that failure: the fail listener gets the error, the success
 * listener gets nothing, and the server counts no request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtoNetRequestTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by the listeners on the main looper and read once LooperWait returns, and whichever is
     * set first ends the wait.
     */
    private final AtomicReference<NetProtobuf.Response> reply = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theRequestStopsOnItsBlankHeaderNameBeforeTheServerAndItsErrorReachesTheFailListener() throws Exception {
        ((ProtoNetRequest) ProtoNetRequest.create(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setMessage(NetProtobuf.Response.newBuilder().setMsg("ask").build())
                .url(server.url("/bid").toString())
                .method(1)
                .success((Response.Listener<NetProtobuf.Response>) reply::set)
                .fail(error::set)
                .build())
                .request();
        // Returns once either listener has fired, or throws after ten seconds.
        LooperWait.until(() -> reply.get() != null || error.get() != null);

        // OkHttp, the stack of the app's queue, refuses the header that ProtoRequest.getHeaders names with a hidden value
        assertNull(reply.get());
        // The cause is checked rather than the error's own type, because Volley's dispatcher wraps
        // the exception thrown by the stack in a VolleyError.
        assertTrue(error.get().getCause() instanceof IllegalArgumentException);
        assertEquals("name is empty", error.get().getCause().getMessage());
        // No recorded request shows the failure happened while the call was being built, before
        // any connection was made.
        assertEquals(0, server.getRequestCount());
    }
}
