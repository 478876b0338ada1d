package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the update library's (UpdatePluginLib, not served) obfuscated holder of the running application:
 * {@code a()} is the shared instance and {@code c()} the application context, which it takes from AndroidUtilCode.
 */
public final class a {

    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public Context c() {
        return Utils.getApp();
    }
}
