/*
 * Uses reflection to reach an inner object of a Toast and replace the Handler stored there with a
 * HandlerProxy that wraps the original. The static block resolves both fields once, and
 * hookHandler then makes the swap on a given toast.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    private static Field tnHandlerField;
    private static Field toastTnField;

    static {
        // If either lookup fails, the exception is swallowed and the field stays null. A later
        // hookHandler call then fails inside its try and only prints the stack trace.
        try {
            Field declaredField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField = declaredField;
            declaredField.setAccessible(true);
            // This field is looked up on the declared type of the first field, not on Toast.
            Field declaredField2 = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnHandlerField = declaredField2;
            declaredField2.setAccessible(true);
        } catch (Exception unused) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        try {
            Object obj = toastTnField.get(toast);
            Handler handler = (Handler) tnHandlerField.get(obj);
            tnHandlerField.set(obj, new HandlerProxy(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
