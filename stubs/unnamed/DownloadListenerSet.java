package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) per-download configuration, under the name the
 * code gives it: the file creator, the notifiers, the progress listener factory and the install callback of one
 * download. The step after the download ({@link #getCompleteCallback()}) runs once, whether the progress listener
 * or {@link DownloadManager2} calls it first: it shows the install notifier if there is one, else installs.
 */
public class DownloadListenerSet {

    FileCreator fileCreator;
    UpdateCreator updateCreator;
    InstallCreator installCreator;
    ListenerFactory listenerFactory;
    CompleteCallback installCallback;
    File file;
    private boolean completed;

    private final CompleteCallback completeStep = new CompleteCallback() {
        @Override
        public void handle(Activity activity) {
            if (completed) {
                return;
            }
            completed = true;
            if (installCreator == null) {
                install(activity);
                return;
            }
            installCreator.downloadConfig = DownloadListenerSet.this;
            installCreator.activity = activity;
            show(installCreator.create(activity));
        }
    };

    public static DownloadListenerSet create() {
        return new DownloadListenerSet();
    }

    public DownloadListenerSet add(FileCreator creator) {
        fileCreator = creator;
        return this;
    }

    public DownloadListenerSet add(UpdateCreator creator) {
        updateCreator = creator;
        return this;
    }

    public DownloadListenerSet add(InstallCreator creator) {
        installCreator = creator;
        return this;
    }

    public DownloadListenerSet add(ListenerFactory factory) {
        listenerFactory = factory;
        return this;
    }

    public DownloadListenerSet add(CompleteCallback callback) {
        installCallback = callback;
        return this;
    }

    public CompleteCallback getCompleteCallback() {
        return completeStep;
    }

    void install(Activity activity) {
        if (installCallback != null) {
            installCallback.file = file;
            installCallback.handle(activity);
        }
    }

    static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
