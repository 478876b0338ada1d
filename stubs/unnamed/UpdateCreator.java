package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) update notifier, under the name the code gives
 * it: before a download that is not silent, it asks whether to update. {@code onConfirm} starts the download;
 * {@code onCancel} drops it. A dialog that {@code create} returns is shown.
 */
public abstract class UpdateCreator {

    DownloadRequest request;
    DownloadListenerSet downloadConfig;

    public abstract Dialog create(Activity activity);

    protected void onConfirm() {
        DownloadManager2.getInstance().download(request, downloadConfig);
    }

    protected void onCancel() {
    }
}
