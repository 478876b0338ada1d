package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for DSBridge 2.x's DWebView (com.github.wendux:DSBridge-Android is not served): a WebView whose page calls
 * the methods of Java objects registered under a namespace ("" for {@link #setJavascriptInterface}).
 * <p>
 * A call names the method as "name" or "namespace.name" and passes its arguments as one JSON object. It reaches the
 * registered object's public {@code @JavascriptInterface} method {@code name(JSONObject)}, which answers at once, or
 * {@code name(JSONObject, CompletionHandler)}, which answers later (preferred when both exist). Every answer is the
 * bridge's JSON: {@code {"code":0,"data":...}} for a result ("data" left out when there is none), {@code
 * {"code":-1,"data":"reason"}} when no such object or method exists, the arguments are no JSON object or the method
 * throws. A later answer carries {@code "complete":false} for progress and {@code true} for the end.
 * <p>
 * From the page: the stand-in adds one JavaScript object, {@value #BRIDGE_NAME}, with
 * {@code call(method, argsJson, callbackName)}; it returns the answer as a string, and later answers are passed to the
 * page function named by callbackName, as {@code callbackName(answer)}. From Java (and from tests, since a WebView
 * runs no JavaScript under Robolectric): {@link #call(String, String, ValueCallback)} does the same dispatch and hands
 * later answers to the ValueCallback.
 */
public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new PageBridge(), BRIDGE_NAME);
    }

    /** Registers the object for calls without a namespace. */
    public void setJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void addJavascriptObject(Object object, String namespace) {
        String key = namespace == null ? "" : namespace;
        if (object == null) {
            javascriptObjects.remove(key);
        } else {
            javascriptObjects.put(key, object);
        }
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    /**
     * Calls the registered method as the page does and returns the bridge's JSON answer; later answers of a method
     * with a CompletionHandler go to onResult (dropped when it is null), on the thread that completes.
     */
    public String call(String method, String argsJson, ValueCallback<String> onResult) {
        if (TextUtils.isEmpty(method)) {
            return error("no method named");
        }
        int dot = method.lastIndexOf('.');
        String namespace = dot < 0 ? "" : method.substring(0, dot);
        String name = method.substring(dot + 1);
        Object target = javascriptObjects.get(namespace);
        if (target == null) {
            return error("no object registered for namespace \"" + namespace + "\"");
        }
        JSONObject args;
        try {
            args = TextUtils.isEmpty(argsJson) ? new JSONObject() : new JSONObject(argsJson);
        } catch (JSONException e) {
            return error("arguments are no JSON object: " + e.getMessage());
        }
        try {
            Method later = find(target, name, JSONObject.class, CompletionHandler.class);
            if (later != null) {
                later.invoke(target, args, new Completion(onResult));
                return answer(null);
            }
            Method now = find(target, name, JSONObject.class);
            if (now == null) {
                return error("no method " + method);
            }
            return answer(now.invoke(target, args));
        } catch (InvocationTargetException e) {
            return error(method + " failed: " + e.getCause());
        } catch (IllegalAccessException e) {
            return error(method + " can't be called: " + e.getMessage());
        }
    }

    private static Method find(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String answer(Object data) {
        JSONObject json = new JSONObject();
        put(json, "code", 0);
        if (data != null) {
            put(json, "data", data);
        }
        return json.toString();
    }

    private static String error(String reason) {
        JSONObject json = new JSONObject();
        put(json, "code", -1);
        put(json, "data", reason);
        return json.toString();
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // only a non-finite number is refused; it is left out
        }
    }

    /** Hands a later answer on until the first complete. */
    private static final class Completion implements CompletionHandler {
        private final ValueCallback<String> onResult;
        private boolean done;

        Completion(ValueCallback<String> onResult) {
            this.onResult = onResult;
        }

        @Override
        public void complete(String data) {
            send(data, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(String data) {
            send(data, false);
        }

        private void send(String data, boolean complete) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = complete;
            }
            if (onResult != null) {
                JSONObject json = new JSONObject();
                put(json, "code", 0);
                if (data != null) {
                    put(json, "data", data);
                }
                put(json, "complete", complete);
                onResult.onReceiveValue(json.toString());
            }
        }
    }

    /** What the page reaches as window._dsbridge. */
    private final class PageBridge {
        @JavascriptInterface
        public String call(String method, String argsJson, String callbackName) {
            ValueCallback<String> onResult = TextUtils.isEmpty(callbackName) ? null
                    : answer -> evaluateJavascript(callbackName + "(" + answer + ")");
            return DWebView.this.call(method, argsJson, onResult);
        }
    }
}
