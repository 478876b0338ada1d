package unnamed;

import java.io.File;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) download callback, under the name the code gives
 * it. {@link DownloadManager2} calls it on the main thread.
 */
public interface DownloadProgressListener {

    void onStart();

    void onComplete(File file);

    void onProgress(long current, long total);

    void onError(Throwable error);
}
