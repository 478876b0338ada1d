package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) step after a download, the type that
 * {@link DownloadListenerSet#getCompleteCallback()} hands back and that the app's install callback extends.
 * {@code file} is the downloaded file, set before {@code handle} runs on the main thread.
 */
public abstract class CompleteCallback {

    protected File file;

    public abstract void handle(Activity activity);
}
