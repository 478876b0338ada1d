/*
 * Reads a boolean from a class loaded by reflection, only on API 21 and above. It calls a static
 * no-argument method to get an instance, then a no-argument method on that instance, and returns
 * the result if it is a Boolean. It returns false when the API is older, a result is missing or
 * not a Boolean, or any Throwable is thrown. Stack traces are printed only in debug builds.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AdDebugSwitch;

public class SystemFlagChecker {
    public static boolean checkReflectiveFlag() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // Class.forName throws when the class is absent, so that case reaches the catch
                // below.
                Class<?> aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (aClass == null) return false;
                // getDeclaredMethod finds only methods declared on this class itself, not
                // inherited ones, and throws when there is no match.
                Method method = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (method == null) return false;
                // A null receiver works only if the method is static; otherwise the call throws,
                // and the catch turns that into false.
                Object target = method.invoke(null);
                if (target == null) return false;
                Method flagMethod = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (flagMethod == null) return false;
                Object invoke = flagMethod.invoke(target);
                if (invoke instanceof Boolean) {
                    return (Boolean) invoke;
                }
            }
        } catch (Throwable e) {
            if (AdDebugSwitch.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
