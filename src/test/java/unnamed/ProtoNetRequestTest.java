package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.After;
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
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtoNetRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<NetProtobuf.Response> reply = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void send(NetProtobuf.Response message, NetProtobuf.Response envelope) throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(envelope.toByteArray())));
        ((ProtoNetRequest) ProtoNetRequest.create(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setMessage(message)
                .url(server.url("/bid").toString())
                .method(1)
                .success((Response.Listener<NetProtobuf.Response>) reply::set)
                .fail(error::set)
                .build())
                .request();
        LooperWait.until(() -> reply.get() != null || error.get() != null);
    }

    @Test
    public void postsTheMessageAndHandsOnTheEnvelopesData() throws Exception {
        NetProtobuf.Response data = NetProtobuf.Response.newBuilder().setCode(7).setMsg("bid").build();
        send(NetProtobuf.Response.newBuilder().setMsg("ask").build(),
                NetProtobuf.Response.newBuilder().setCode(0).setData(data.toByteString()).build());

        RecordedRequest received = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", received.getMethod());
        assertEquals("/bid", received.getPath());
        assertEquals("ask", NetProtobuf.Response.parseFrom(received.getBody().readByteArray()).getMsg());
        assertNull(error.get());
        assertEquals(7, reply.get().getCode());
        assertEquals("bid", reply.get().getMsg());
    }

    @Test
    public void aFailedEnvelopeReachesTheFailListenerWithItsCodeAndMessage() throws Exception {
        send(NetProtobuf.Response.getDefaultInstance(), NetProtobuf.Response.newBuilder().setCode(3).setMsg("no fill").build());

        assertNull(reply.get());
        assertTrue(error.get() instanceof StarbabaServerError);
        assertEquals(3, ((StarbabaServerError) error.get()).getErrorCode());
        assertEquals("no fill", error.get().getMessage());
    }
}
