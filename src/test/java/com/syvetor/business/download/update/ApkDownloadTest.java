/*
 * Serves a 300,000-byte payload from a loopback HTTP server, answering only /game.apk and sending
 * 404 for every other path while counting each request. The tests drive the bridge's two download
 * entry points against it. The plain download is checked through its progress dialog and the file
 * it writes. The progress-rate download is checked through the JSON statuses its CompletionHandler
 * hears and the install intent that VipGiftFileProvider serves. A third test seeds the cache
 * beforehand, showing that a complete file is reused without any request, that other files in its
 * folder are removed, and that a failed download leaves no file. await idles the main looper
 * between checks so callbacks posted there get to run.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.application.VipgiftAppRouter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ServiceManager;
import wendu.dsbridge.CompletionHandler;

/**
 * The game's APK downloads, as the Cocos bridge starts them (ICocosBridgeHandle.sDownloadApk and
 * sDownloadApkByProgressRate), from a local HTTP server. The bridge reads the url, file name and folder under one
 * hidden (blank) key, so all three are the url here.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    /**
     * Filled in setUp from a Random seeded with 7, so every run serves the same bytes, and
     * compared byte for byte with what lands on disk.
     */
    private final byte[] apk = new byte[300_000];
    /**
     * Counts every request, whether found or not; the cache test relies on it to prove a complete
     * file was not fetched again.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /** What the game hears back: each progress and the completion, as the bridge's (blank-keyed) JSON. */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/game.apk");
            // A length of -1 tells HttpServer there is no body, so a 404 sends headers only. A 200
            // declares the exact payload length before writing it.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
            }
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the app's start hands ServiceManager its router first thing (CacheFileManager finds the application there)
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(app));
        // FileProvider keeps the folders it shares for the process; each test here has folders of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Uses the loopback address the server bound to, with the port read back because the server
     * was created on port 0.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static JSONObject data(String url) throws Exception {
        return new JSONObject().put("", url);
    }

    private void downloadByProgressRate(String url) throws Exception {
        // Each callback appends to heard in arrival order; completion entries are prefixed with
        // "complete" so they can be told apart from progress JSON.
        ICocosBridgeHandle.sDownloadApkByProgressRate(data(url), new CompletionHandler() {
            @Override
            public void complete(String data) {
                heard.add("complete " + data);
            }

            @Override
            public void complete() {
                heard.add("complete");
            }

            @Override
            public void setProgressData(String data) {
                heard.add(data);
            }
        });
    }

    /** Where CacheFileManager puts the download of {@code url} (its folder and name being the url). */
    private static File cached(String url) {
        return new File(CacheFileManager.getCacheFile(url), CacheFileManager.apkDirName(url));
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep, about ten seconds plus idle time, running the
     * main looper before each check. A result counts only when it is non-null and not
     * Boolean.FALSE, so both object checks and boolean checks work. On timeout it returns null,
     * which fails assertNotNull and throws NullPointerException when assertTrue unboxes it.
     */
    private static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void theApkDownloadsWithProgressThenStopsAtItsInstallNotification() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // ExternalFileProvider clears what an earlier download left (its sub folder and name prefix are blank)
        File stale = new File(app.getExternalCacheDir(), "old.apk");
        // A file with another name in the same external cache folder; it must be gone once the
        // download has run.
        Files.write(stale.toPath(), new byte[]{1, 2, 3});
        ICocosBridgeHandle.sDownloadApk(data(url("/game.apk")));

        // The download is taken as done once the latest dialog exists and is no longer showing;
        // its progress must then read 100.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        // The written file sits in the external cache under the url string as its path, and must
        // equal the served bytes exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getExternalCacheDir(), url("/game.apk")).toPath()));
        assertFalse(stale.exists());
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // the install notification's NotificationManager is looked up by a hidden name: none is posted, none installs
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        // No activity was started, so nothing was launched to install the file.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDownloadByProgressRateReportsProgressThenInstallsThroughTheFileProvider() throws Exception {
        // The provider is created so the install intent's content uri can be queried at the end of
        // the test.
        Robolectric.buildContentProvider(VipGiftFileProvider.class).create();
        downloadByProgressRate(url("/game.apk"));

        // The first started activity is taken as the install intent; await returns it once the
        // download has finished.
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(install);
        assertArrayEquals(apk, Files.readAllBytes(cached(url("/game.apk")).toPath()));
        // status 0 on start, 1 with each progress, 2 on completion (the other fields share the status's blank key)
        assertEquals("{\"\":0}", heard.get(0));
        // More than ten entries means that, besides the start and completion statuses, several
        // progress updates were reported.
        assertTrue(heard.size() > 10);
        assertEquals("{\"\":1}", heard.get(heard.size() - 2));
        assertEquals("complete {\"\":2}", heard.get(heard.size() - 1));

        assertEquals("content", install.getData().getScheme());
        assertEquals("com.sydaro.qmxs", install.getData().getAuthority());
        // The read grant lets the receiving installer open the content uri.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the uri through the provider must yield the display name game.apk and the full
        // payload size, showing it resolves to the downloaded file.
        try (Cursor served = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(served.moveToFirst());
            assertEquals("game.apk", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aCompleteFileIsKeptAndNotFetchedAgainOtherFilesGoAndAFailedDownloadLeavesNone() throws Exception {
        // Seeds the cache with the complete payload at the place the download would write it.
        File done = cached(url("/game.apk"));
        done.getParentFile().mkdirs();
        Files.write(done.toPath(), apk);
        // A second file in the same folder, which the download is expected to delete.
        File other = new File(CacheFileManager.getCacheFile(url("/game.apk")), "other.apk");
        Files.write(other.toPath(), new byte[]{1, 2, 3});
        downloadByProgressRate(url("/game.apk"));

        assertNotNull(await(() -> shadowOf(app).getNextStartedActivity()));
        // Zero requests shows the existing complete file was used without contacting the server.
        assertEquals(0, requests.get());
        assertEquals("complete {\"\":2}", heard.get(heard.size() - 1));
        assertArrayEquals(apk, Files.readAllBytes(done.toPath()));
        // Deletion is polled because it may finish only after the install intent has been started.
        assertTrue(await(() -> !other.exists()));

        heard.clear();
        // /gone.apk is answered with 404 by the server.
        downloadByProgressRate(url("/gone.apk"));
        assertTrue(await(() -> heard.contains("complete {\"\":-1}")));
        // Exactly one request, the 404, since the counter was still zero before this download.
        assertEquals(1, requests.get());
        assertFalse(cached(url("/gone.apk")).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
