package com.telmeno.core.gdtcore.apk;

import com.qq.e.comm.managers.GDTAdSdk;

/** Asks the GDT SDK to remind the user of an app one of its ads downloaded: install it, or open it. */
public final class GdtApkManager {

    private GdtApkManager() {
    }

    public static void showOpenOrInstallAppDialog(GdtApkListener listener) {
        GdtApkType.Type[] shown = new GdtApkType.Type[1];
        int dialog = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(buttonType -> {
            if (listener != null) {
                listener.onDialogAnswered(shown[0]);
            }
        });
        shown[0] = dialog == 1 ? GdtApkType.Type.INSTALL : dialog == 2 ? GdtApkType.Type.OPEN : GdtApkType.Type.NO_APP;
        if (listener != null) {
            listener.onDialogShown(shown[0]);
        }
    }
}
