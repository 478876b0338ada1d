package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * The app's file provider (declared in the manifest with the paths of res/xml/file_paths.xml): hands downloaded
 * files, such as an APK to install, to other apps as content URIs.
 */
public class VipGiftFileProvider extends FileProvider {
}
