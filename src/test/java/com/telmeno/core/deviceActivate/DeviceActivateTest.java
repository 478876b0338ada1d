/*
 * Drives DeviceActivateManager.activateDevice against a local MockWebServer and checks both what
 * it posts and what it keeps. Each test calls start with its own AdCoreParams, queues one canned
 * reply, then activates and waits until the callback stores the returned bean in answer. The
 * assertions cover the bean handed back, the recorded request body, and the manager's kept bean
 * and nature flag.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.business.net.NetConfig;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.vipgift.application.VipgiftAppRouter;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdDebugSwitch;
import unnamed.LooperWait;
import unnamed.ServiceManager;

/**
 * Device activation through DeviceActivateManager.activateDevice, against the app's server on loopback (the test host
 * setting).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivateTest {
    /**
     * One local server per test instance; setUp starts it and tearDown shuts it down, so a reply
     * queued in one test never reaches another.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the activation callback; each test waits on it turning non-null, so it must start
     * empty.
     */
    private final AtomicReference<DeviceActivateBean> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(app));
        server.start();
    }

    /** Hands the core its config (as the start does), then points the app's server at loopback. */
    private void start(AdCoreParams config) {
        // init comes first so the config's channel or nature checker is in place before the
        // activation builds its request; the next two lines switch to the test host and aim it at
        // this server's root URL.
        AdCoreConfig.init(RuntimeEnvironment.getApplication(), config);
        AdDebugSwitch.setEnabled(true);
        NetConfig.getInstance().setSelectedUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void activationHandsBackAndKeepsTheServersAnswer() throws Exception {
        start(AdCoreParams.builder().channel("1001").build());
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"isNatureChannel\":true,\"activityChannel\":\"7788\",\"attributionCount\":2}"));

        DeviceActivateManager.getInstance().activateDevice(1, answer::set);
        LooperWait.until(() -> answer.get() != null);

        DeviceActivateBean bean = answer.get();
        assertEquals(200, bean.code);
        assertTrue(bean.isNature());
        assertEquals("7788", bean.activityChannel);
        assertEquals(2, bean.attributionCount);
        // The single request the activation made; its body carries the style 1 passed to
        // activateDevice and the channel "1001" from the config.
        RecordedRequest request = server.takeRequest();
        assertEquals("/adcore/device/activate", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(1, body.getInt("activateStyle"));
        assertEquals("1001", body.getString("channel"));
        // Read back from the manager rather than the callback's bean, showing the successful
        // answer is kept: nature true and channel "7788".
        assertTrue(DeviceActivateManager.getInstance().isNatureChannel());
        assertEquals("7788", DeviceActivateManager.getInstance().getDeviceActivateBean().activityChannel);
    }

    @Test
    public void theAppsNatureCheckerHasTheLastWord() throws Exception {
        // the app's checker: the natural-channel answer it got from its own server outweighs the prejudgement
        start(AdCoreParams.builder().natureChecker(new NatureChannelChecker()).build());
        // The server says isNatureChannel false and the checker says true; both results below read
        // true.
        NatureChannelChecker.setNatureResult(true);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"isNatureChannel\":false}"));

        DeviceActivateManager.getInstance().activateDevice(2, answer::set);
        LooperWait.until(() -> answer.get() != null);

        assertTrue(answer.get().isNature());
        assertTrue(DeviceActivateManager.getInstance().isNatureChannel());
    }

    @Test
    public void aFailedActivationIsNotKept() throws Exception {
        start(AdCoreParams.builder().build());
        // A 500 status still reaches the callback, with code 500 in the bean, but the manager
        // stores nothing and its nature flag stays false.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        DeviceActivateManager.getInstance().activateDevice(2, answer::set);
        LooperWait.until(() -> answer.get() != null);

        assertEquals(500, answer.get().code);
        assertNull(DeviceActivateManager.getInstance().getDeviceActivateBean());
        assertFalse(DeviceActivateManager.getInstance().isNatureChannel());
    }
}
