package com.telmeno.core.base.common.paths;

import android.os.Environment;

/**
 * Where downloads go: the public directory type under external storage that ApkDownloader hands to the system
 * download manager.
 */
public interface DownloadPaths {

    String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
}
