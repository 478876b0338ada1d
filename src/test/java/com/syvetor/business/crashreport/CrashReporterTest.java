/*
 * Runs a loopback HTTP server that records each request's method and body, then drives the crash
 * reporter end to end. An uncaught exception on a worker thread must still reach the earlier
 * default handler and post a notification whose intent opens CrashReportDialog with the report
 * text. That dialog's confirm button must finish it. Other tests post forms straight through
 * HttpFormClient and check which log levels Logger lets through. Teardown stops the reporter and
 * clears the default handler, so one test's crash handling cannot leak into another.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private HttpServer server;
    /**
     * The server's handler adds entries on HttpServer threads while the test thread reads them,
     * hence a copy-on-write list. Each entry is "METHOD body", so a POST with an empty body is
     * recorded as "POST " with a trailing space.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; serverUrl reads the chosen port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.add(exchange.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8.name()));
            byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        CrashReporter.getInstance().stop();
        // Removes the handler the first test installs so it cannot swallow uncaught exceptions in
        // later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        server.stop(0);
    }

    private String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @Test
    public void anUncaughtExceptionBecomesANotificationWhoseDialogSendsTheReport() throws Exception {
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        // The test's default handler is set first, so the reporter starts with it in place; the
        // assertion below that this handler still receives the crash depends on this order.
        new CrashReporter().start(); // as AppInitializer starts it
        CrashReporter.getInstance().setReportUri(Uri.parse(serverUrl()));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("coins went missing");
        }, "coin-worker");
        worker.start();
        // An uncaught exception is dispatched on the dying thread before it ends, so join
        // guarantees the handlers have run before anything is asserted.
        worker.join();

        assertEquals(1, handedOn.size()); // the handler that was there before still gets the crash
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(CrashReportConstants.NOTIFICATION_ID);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), open.getComponent().getClassName());
        String report = open.getStringExtra(CrashReportConstants.REPORT_TEXT);
        // The report text must carry both the exception's message and the name of the thread that
        // threw it.
        assertTrue(report, report.contains("coins went missing") && report.contains("coin-worker"));

        ActivityController<CrashReportDialog> controller = Robolectric.buildActivity(CrashReportDialog.class, open);
        try {
            controller.create();
            fail("the notification service is asked for under a hidden name, blank here");
        } catch (NullPointerException expected) {
            // CrashReportDialog.cancelNotification: getSystemService(<hidden>) is null; the buttons are set by then
        }
        CrashReportDialog dialog = controller.get();
        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());
        // the report task posts to the server, and stops where HttpFormClient encodes with a hidden charset name
        Thread.sleep(500);
        // A fixed wait rather than a poll, because the expectation here is that nothing arrives at
        // all.
        assertEquals(Collections.emptyList(), received);
    }

    @Test
    public void theFormPostReachesTheServerAndAnEntryStopsAtTheBlankCharsetName() throws Exception {
        HttpFormClient.postForm(Collections.emptyMap(), new URL(serverUrl()));
        // An empty map still produces one POST, with an empty body.
        assertEquals(Collections.singletonList("POST "), received);

        try {
            HttpFormClient.postForm(Collections.singletonMap("k", "v"), new URL(serverUrl()));
            fail();
        } catch (UnsupportedEncodingException expected) {
            // URLEncoder.encode(.., <hidden charset>) before a byte is sent
        }
        // The failing call reaches the server with nothing, so the count stays at the one request
        // from the empty form.
        assertEquals(1, received.size());
    }

    @Test
    public void withTheBlankLevelNameOnlyAssertLinesAreLogged() {
        ShadowLog.clear();
        Logger.error("crash", "an error line");
        Logger.warn("crash", "a warning");
        Logger.println(Log.ASSERT, "crash", "an assert line");
        // Three lines go to the tag at error, warning and assert level, and exactly one record
        // appears: the assert line.
        assertEquals(1, ShadowLog.getLogsForTag("crash").size());
        assertEquals("an assert line", ShadowLog.getLogsForTag("crash").get(0).msg);
    }
}
