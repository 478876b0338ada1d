package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) download launcher, under the name the code gives
 * it. {@code start} asks through the set's {@link UpdateCreator} first (unless the request is silent), then
 * downloads the request's URL over HTTP on a worker thread into a part file in the app's cache, and moves it to the
 * file that the set's {@link FileCreator} chooses; a file already there is taken as downloaded. The progress
 * listener hears start, progress (once per percent), completion and errors on the main thread; a listener that
 * throws is told of its own error. After completion the set's complete step runs (install notifier or install).
 */
public final class DownloadManager2 {

    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public void start(final DownloadRequest request, final DownloadListenerSet listeners) {
        final UpdateCreator updateCreator = listeners.updateCreator;
        if (updateCreator == null || request.isSilent()) {
            download(request, listeners);
            return;
        }
        mainHandler.post(() -> {
            updateCreator.request = request;
            updateCreator.downloadConfig = listeners;
            DownloadListenerSet.show(updateCreator.create(ActivityUtils.getTopActivity()));
        });
    }

    void download(final DownloadRequest request, final DownloadListenerSet listeners) {
        final DownloadProgressListener[] listener = new DownloadProgressListener[1];
        deliver(listener, () -> {
            ListenerFactory factory = listeners.listenerFactory;
            if (factory != null) {
                factory.downloadConfig = listeners;
                listener[0] = factory.createListener(request, ActivityUtils.getTopActivity());
            }
            if (listener[0] != null) {
                listener[0].onStart();
            }
        });
        executor.execute(() -> {
            Context app = Utils.getApp();
            File part = null;
            try {
                File file = listeners.fileCreator != null ? listeners.fileCreator.createApkFile(request)
                        : new File(app.getCacheDir(), request.getName());
                if (!file.isFile()) {
                    part = new File(app.getCacheDir(),
                            "download-" + Integer.toHexString(file.getAbsolutePath().hashCode()) + ".part");
                    fetch(request.getUrl(), part, listener);
                    moveTo(part, file);
                }
                listeners.file = file;
                deliver(listener, () -> {
                    if (listener[0] != null) {
                        listener[0].onComplete(file);
                    }
                    listeners.getCompleteCallback().handle(ActivityUtils.getTopActivity());
                });
            } catch (Exception e) {
                if (part != null) {
                    part.delete();
                }
                mainHandler.post(() -> fail(listener[0], e));
            }
        });
    }

    private void fetch(String url, File part, DownloadProgressListener[] listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                long lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long percent = total > 0 ? current * 100 / total : current;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long done = current;
                        deliver(listener, () -> {
                            if (listener[0] != null) {
                                listener[0].onProgress(done, total);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void moveTo(File part, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        if (part.renameTo(file)) {
            return;
        }
        try (InputStream in = new FileInputStream(part); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            part.delete();
        }
    }

    private void deliver(final DownloadProgressListener[] listener, final Runnable call) {
        mainHandler.post(() -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                fail(listener[0], e);
            }
        });
    }

    private static void fail(DownloadProgressListener listener, Throwable error) {
        error.printStackTrace();
        if (listener == null) {
            return;
        }
        try {
            listener.onError(error);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
