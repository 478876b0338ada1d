package com.syvetor.business.download.update;

import android.app.Activity;
import android.content.Context;

import unnamed.AppUtils2;
import unnamed.CompleteCallback;

/**
 * Installs a downloaded APK, once its download is complete or its install notification is confirmed: the installer
 * gets the file as a content URI of the app's file provider.
 */
public class ApkInstallCallback extends CompleteCallback {

    @Override
    public void handle(Activity activity) {
        Context context = activity != null ? activity : org.lzh.framework.updatepluginlib.util.a.a().c();
        AppUtils2.installApk(context, file);
    }
}
