package unnamed;

import android.app.Activity;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) download notifier, under the name the code gives
 * it: makes the listener that shows a download's progress. {@code downloadConfig} is the set it was added to,
 * bound before {@code createListener} is called on the main thread with the top activity (or null).
 */
public abstract class ListenerFactory {

    protected DownloadListenerSet downloadConfig;

    public abstract DownloadProgressListener createListener(DownloadRequest request, Activity activity);
}
