package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;

/** Small helpers of the ad core. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The MD5 digest of the text as lower-case hex. */
    public static String md5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }

    /** Creates the folder at path when it does not exist; true when it exists afterwards. */
    public static boolean prepareDirectory(String path) {
        return FileUtils.createOrExistsDir(path);
    }
}
