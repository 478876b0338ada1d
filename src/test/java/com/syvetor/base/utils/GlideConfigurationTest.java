/*
 * Checks that Glide saves a download in the cache folder that GlideConfiguration names and reads
 * it back from there. A local HTTP server serves a 30 x 20 PNG and counts its requests. Each Glide
 * call runs on a background thread while the test waits. The second fetch happens after the server
 * has stopped, so only the cache can answer it, and the count must stay at 1.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import unnamed.LooperWait;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    private HttpServer server;
    private final AtomicInteger served = new AtomicInteger();
    /**
     * Glide's blocking submit().get() must not be called on the main thread, so the calls run on
     * this thread instead.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void startServer() throws Exception {
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port, which the test reads back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            // Counts requests, so the test can prove the cached read never reached the server.
            served.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        background.shutdownNow();
    }

    private <T> T await(Callable<T> call) throws Exception {
        Future<T> future = background.submit(call);
        // The test thread waits in LooperWait.until for the future to finish. future.get then
        // returns the file, or rethrows a failure wrapped in ExecutionException.
        LooperWait.until(future::isDone);
        return future.get();
    }

    /** A fetched image is kept in the app's cache folder that the configuration names, and is read back from there. */
    @Test
    public void fetchedImageIsSavedInTheConfiguredCacheAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";

        File saved = await(() -> Glide.with(app).downloadOnly().load(url).submit().get());
        // Both sides are made canonical, so the same folder reached by different paths still
        // compares equal.
        assertEquals(new File(app.getCacheDir(), GlideConfiguration.GLIDE_CACHE_DIR).getCanonicalFile(),
                saved.getParentFile().getCanonicalFile());
        assertEquals(30, ImageIO.read(saved).getWidth());

        server.stop(0);
        // onlyRetrieveFromCache makes the fetch fail rather than go to the network, which is
        // stopped anyway.
        File readBack = await(() -> Glide.with(app).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get());
        assertEquals(saved, readBack);
        assertEquals(20, ImageIO.read(readBack).getHeight());
        assertEquals(1, served.get());
    }
}
