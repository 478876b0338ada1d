/*
 * Routes calls from the Cocos game into methods of one bound Java object, which it finds by
 * reflection from a method name and a JSON argument string. bindBridge stores that object and a
 * GLSurfaceView in static fields that call reads and recycle clears, so a call made before binding
 * or after recycling returns an empty string. When a callback id is given, the target method
 * receives a CompletionHandler. That handler turns each result into a script and queues it on the
 * GL thread for evaluation.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by every call; the surface view is used only to queue callback scripts onto its
     * rendering thread.
     */
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object cocosBridgeObj, GLSurfaceView gLSurfaceView) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = gLSurfaceView;
    }

    public static String call(String method, String argsJson, final String cocosCallbackFunctionId) {
        Object str = "";
        Object obj = sCocosBridgeObj;
        if (!(obj == null || TextUtils.isEmpty(method))) {
            Class<?> clazz = obj.getClass();
            try {
                boolean isCallbackFunctionId = true;
                if (TextUtils.isEmpty(cocosCallbackFunctionId)) {
                    isCallbackFunctionId = false;
                }
                // Malformed argsJson throws here and lands in the outer catch, so the call returns
                // an empty string.
                JSONObject args = new JSONObject(argsJson);
                Method method2 = null;
                if (isCallbackFunctionId) {
                    try {
                        // getDeclaredMethod sees only methods declared by the bound object's own
                        // class, private ones included, which is why setAccessible follows;
                        // inherited methods are not found.
                        method2 = clazz.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fall back to the variant without a completion handler
                        method2 = clazz.getDeclaredMethod(method, JSONObject.class);
                        // Without this reset, the handler-less method would be invoked with two
                        // arguments; if this lookup also fails, the outer catch returns an empty
                        // string.
                        isCallbackFunctionId = false;
                    }
                } else {
                    method2 = clazz.getDeclaredMethod(method, JSONObject.class);
                }
                method2.setAccessible(true);
                Object result = isCallbackFunctionId ? method2.invoke(sCocosBridgeObj, args, new CompletionHandler() {
                    @Override
                    public void complete(final String str) {
                        sendResult(str, true);
                    }

                    @Override
                    public void complete() {
                        sendResult("", true);
                    }

                    @Override
                    public void setProgressData(final String str) {
                        sendResult(str, false);
                    }

                    // A null value is sent as an empty string. The value is URL-encoded and passed
                    // through a replaceAll, then formatted together with the callback id into the
                    // script.
                    private void sendResult(String str, boolean isComplete) {
                        try {
                            if (str == null) {
                                str = "";
                            }
                            final String jsScript = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), cocosCallbackFunctionId, URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (CocosBridgeHandle.sCocos2dxGLSurfaceView != null) {
                                    // The script has to run on the GL thread
                                    CocosBridgeHandle.sCocos2dxGLSurfaceView.queueEvent(() -> evaluateJs(jsScript));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        private static void evaluateJs(String script) {
                            ServiceManager.getInstance().getCocosService().evalScript(script);
                        }
                    }) : method2.invoke(sCocosBridgeObj, args);
                // A method returning void gives null from invoke, which leaves the empty-string
                // result in place.
                if (result != null) {
                    str = result;
                }
                return str.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return "";
    }

    public static void recycle() {
        sCocos2dxGLSurfaceView = null;
        sCocosBridgeObj = null;
    }
}
