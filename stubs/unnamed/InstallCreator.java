package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) install notifier, under the name the code gives
 * it: once a download is complete it asks whether to install. {@code onConfirm} installs through the set's install
 * callback; {@code onCancel} leaves the file where it is. A dialog that {@code create} returns is shown.
 */
public abstract class InstallCreator {

    DownloadListenerSet downloadConfig;
    Activity activity;

    public abstract Dialog create(Activity activity);

    protected void onConfirm() {
        downloadConfig.install(activity);
    }

    protected void onCancel() {
    }
}
