/*
 * Gives a fingerprint of the running app's signing certificate by reading the package's signatures
 * and hashing the first with okio's MD5.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import okio.ByteString;

public final class SignatureUtils {

    private SignatureUtils() {
    }

    /** The MD5 of the app's first signing certificate in hex, or "" when the package has none. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // MD5 gives 16 bytes, which hex turns into 32 lower-case hex characters.
            return ByteString.of(signatures[0].toByteArray()).md5().hex();
        } catch (Exception e) {
            // Any exception, such as an unknown package, yields the same empty string as a package
            // with no signatures.
            return "";
        }
    }
}
