/*
 * Calls WithdrawNetController.requestCoinExchange directly and inspects what reaches a local
 * MockWebServer. Setup saves the debug switch, turns it on and points NetConfig at the server;
 * teardown restores the switch and stops the server. The test checks the method, the path and the
 * JSON fields built from the three arguments.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import unnamed.AdDebugSwitch;
import unnamed.LooperWait;

/**
 * A withdraw (coins exchanged to Alipay) as the core's withdraw service sends it. CoinManager, its caller, first looks
 * up the user service, which nothing here provides, so the request is built at the controller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WithdrawNetControllerTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The switch's value before the test, so the static setting is left as it was found for other
     * tests.
     */
    private boolean debug;

    @Before
    public void pointAtLocalServer() {
        debug = AdDebugSwitch.isEnabled();
        AdDebugSwitch.setEnabled(true);
        NetConfig.getInstance().setSelectedUrl(server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        AdDebugSwitch.setEnabled(debug);
        server.shutdown();
    }

    @Test
    public void aWithdrawRequestIsPostedToTheWithdrawService() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        AtomicReference<JSONObject> reply = new AtomicReference<>();

        new WithdrawNetController(RuntimeEnvironment.getApplication())
                .requestCoinExchange(2, "10.5", "1", reply::set, error -> { });
        LooperWait.until(() -> reply.get() != null);

        // With a timeout this returns null if no request arrived within ten seconds, which fails
        // the test at the next line instead of hanging.
        RecordedRequest received = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", received.getMethod());
        assertEquals("/withdraw/exchange/coin", received.getPath());
        JSONObject sent = new JSONObject(received.getBody().readUtf8());
        // The arguments map to fields: 2 becomes type, "10.5" becomes value and "1" becomes isNet.
        assertEquals(2, sent.getInt("type"));
        assertEquals("10.5", sent.getString("value"));
        assertEquals("1", sent.getString("isNet"));
        assertTrue(reply.get().has("code"));
    }
}
