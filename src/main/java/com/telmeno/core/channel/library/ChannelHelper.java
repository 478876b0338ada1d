package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * The channel that the app's package was built for: the comment of the installed APK's zip file, written there when
 * the package is made for a channel (the comment takes no part in the APK's contents). "" when the package has none.
 */
public class ChannelHelper {

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return "";
        }
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            String comment = zipFile.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
