package com.telmeno.core.gdtcore.apk;

/**
 * Told which install-or-open dialog the GDT SDK showed ({@link #onDialogShown}), and that the user answered it
 * ({@link #onDialogAnswered}).
 */
public interface GdtApkListener {
    void onDialogShown(GdtApkType.Type type);

    void onDialogAnswered(GdtApkType.Type type);
}
