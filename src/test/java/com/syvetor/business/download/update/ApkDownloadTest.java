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

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DownloadListenerSet;
import unnamed.DownloadManager2;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;

/** The Cocos bridge's APK downloads (the listener sets of ICocosBridgeHandle), from a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    private final byte[] apk = new byte[300_000];
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/game.apk");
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
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private DownloadRequest request(String path) {
        DownloadRequest request = new DownloadRequest();
        request.setSilent(false);
        request.setUrl(url(path));
        request.setFileName("game.apk");
        return request;
    }

    /** As sDownloadApk builds it. */
    private void downloadApk(String path) {
        DownloadListenerSet listeners = DownloadListenerSet.create();
        listeners.add(new ExternalFileProvider());
        listeners.add(new ForegroundDownloadCreator());
        listeners.add(new NotificationInstallCreator());
        listeners.add(new ApkInstallCallback());
        DownloadManager2.getInstance().start(request(path), listeners);
    }

    /**
     * As sDownloadApkByProgressRate builds it, the game's progress handler recorded; ExternalFileProvider stands for
     * CacheFileManager, whose PermissionHelper.getApplication() needs the AppRouter that the Application hands to
     * ServiceManager (not written yet).
     */
    private void downloadByProgressRate(String path, List<String> events) {
        DownloadListenerSet listeners = DownloadListenerSet.create();
        listeners.add(new ExternalFileProvider());
        listeners.add(new ApkInstallCallback());
        listeners.add(new ListenerForwardingFactory(new DownloadProgressListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onComplete(File file) {
                events.add("complete " + file.getName());
            }

            @Override
            public void onProgress(long current, long total) {
                events.add(current + "/" + total);
            }

            @Override
            public void onError(Throwable error) {
                events.add("error");
            }
        }));
        DownloadManager2.getInstance().start(request(path), listeners);
    }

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

    /** ExternalFileProvider: the external cache dir, its blank hidden sub dir and blank name prefix. */
    private File target() {
        return new File(app.getExternalCacheDir(), "game.apk");
    }

    @Test
    public void theApkDownloadsWithProgressThenStopsAtItsInstallNotification() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        downloadApk("/game.apk");

        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        assertArrayEquals(apk, Files.readAllBytes(target().toPath()));
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // the install notification's NotificationManager is looked up by a hidden name: none is posted, none installs
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDownloadByProgressRateReportsProgressThenInstallsThroughTheFileProvider() throws Exception {
        Robolectric.buildContentProvider(VipGiftFileProvider.class).create();
        List<String> events = new ArrayList<>();
        downloadByProgressRate("/game.apk", events);

        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(install);
        assertArrayEquals(apk, Files.readAllBytes(target().toPath()));
        assertEquals("start", events.get(0));
        assertEquals(apk.length + "/" + apk.length, events.get(events.size() - 2));
        assertTrue(events.size() > 10);
        assertEquals("complete game.apk", events.get(events.size() - 1));

        assertEquals("content", install.getData().getScheme());
        assertEquals("com.sydaro.qmxs", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor served = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(served.moveToFirst());
            assertEquals("game.apk", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aStaleFileIsReplacedAndAFailedDownloadLeavesNoneAndInstallsNothing() throws Exception {
        target().getParentFile().mkdirs();
        Files.write(target().toPath(), new byte[]{1, 2, 3});
        List<String> events = new ArrayList<>();
        downloadByProgressRate("/gone.apk", events);

        assertTrue(await(() -> events.contains("error")));
        assertEquals(1, requests.get());
        assertFalse(target().exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
