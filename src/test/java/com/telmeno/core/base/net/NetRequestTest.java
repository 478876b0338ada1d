/*
 * Checks NetRequest's builder against a MockWebServer: a request built with only a URL and its
 * listeners is sent as GET, and the raw reply text reaches the success listener. Robolectric runs
 * it with a plain Application, and LooperWait runs the main looper until one listener fires.
 */
package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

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
import unnamed.LooperWait;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetRequestTest {
    /**
     * A fresh server for each test, started by its first url() call and shut down after.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The ad loaders' win/loss notices: a bare URL is fetched and its reply handed on as text, not parsed. */
    @Test
    public void aRequestWithoutABodyGetsTheReplyText() throws Exception {
        server.enqueue(new MockResponse().setBody("ok, not json"));
        AtomicReference<String> reply = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();

        NetRequest.builder(RuntimeEnvironment.getApplication()).url(server.url("/win?price=12").toString())
                .success((Response.Listener<String>) reply::set).fail(error::set).build().request();
        // Waits for either listener, so a failure also ends the wait and is then reported by
        // assertNull.
        LooperWait.until(() -> reply.get() != null || error.get() != null);

        // takeRequest waits up to 10 seconds for the recorded request; with no body, the method is
        // GET.
        assertEquals("GET", server.takeRequest(10, TimeUnit.SECONDS).getMethod());
        assertNull(error.get());
        assertEquals("ok, not json", reply.get());
    }
}
