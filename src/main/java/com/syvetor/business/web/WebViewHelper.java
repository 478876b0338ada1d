/*
 * Configures DWebView instances and keeps a process-wide registry of them so that one setting can
 * later be applied to all live views at once. setupWebView applies the settings and then registers
 * the view. registerWebView and setBlockNetworkImageForAll share a static list under a lock on the
 * class, and both prune references whose views have been collected. The remaining static helpers
 * each work on a single view: sending URLs out through an Intent, posting a JSON body, evaluating
 * script and tearing a view down.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Weak references let registered views be garbage-collected without being unregistered. The
     * list is created lazily on first registration and is only touched inside synchronized
     * (WebViewHelper.class).
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 配置1个DWebView
     * */
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        // A null view is ignored, so callers need no null check.
        if (webView == null) {
            return;
        }

        // 开启webview调试，可以通过chrome://inspect进行调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is static and process-wide, so the isDebug value of the last call
            // applies to every WebView in the app.
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        // If settings are unavailable, the view keeps only the chrome client: it is not registered
        // and none of the later steps run.
        if (webSettings == null) {
            return;
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // File access stays on for the view itself, but scripts loaded from file URLs are denied
        // access to other files and to cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // The database path is a private app directory whose name is decoded at runtime; getDir
        // creates the directory if it is missing.
        webSettings.setDatabasePath(context.getDir(StringDecoder.
                decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);

        // Registration after the settings lets setBlockNetworkImageForAll reach this view later.
        registerWebView(webView);

        // https页面中的http混合内容按浏览器的方式处理：不加载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);

        AnalyticsUtils.enableWebTracking(webView);
        DeviceInfo.setCachedId(webSettings.getUserAgentString());

        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 维护一个webview List
     * */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Stale entries are gathered in a separate list and removed after the loop, because
            // removing from webViews while iterating would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> nullWeaks = new ArrayList<>();

            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    nullWeaks.add(ref);
                    continue;
                }

                if (ref.get() == null) {
                    nullWeaks.add(ref);
                    continue;
                }

                if (ref.get() == webView) {
                    // A view that is already registered returns early, so the same view is never
                    // added twice.
                    return;
                }
            }

            webViews.removeAll(nullWeaks);

            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Applies setBlockNetworkImage to every registered view still alive and prunes collected ones
     * along the way; it does nothing if no view was ever registered. For example, passing true
     * stops network images from loading in all those views at once.
     */
    public static void setBlockNetworkImageForAll(boolean enable) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> nullWeaks = new ArrayList<>();

            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    nullWeaks.add(ref);
                    continue;
                }

                DWebView webView = ref.get();
                if (webView == null) {
                    nullWeaks.add(ref);
                    continue;
                }

                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(enable);
                }
            }

            webViews.removeAll(nullWeaks);
        }
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView != null) {
            // Only below API level 17 are three interfaces, named by decoded strings, removed from
            // the view; from 17 on the method does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(StringDecoder.
                        decode(new byte[]{},
                        new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.
                        decode(new byte[]{},
                        new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.
                        decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 通过Intent打开url
     *
     * @return 已处理返回true，否则返回false
     * */
    public static boolean openExternalUrl(Context context, String url) {
        // URLs starting with either of two decoded prefixes return false, leaving the caller to
        // load them. URLs matched by isSpecialScheme are reported as handled without any action.
        if (url.startsWith(StringDecoder.
                decode(new byte[]{}, new byte[]{})) ||
                url.startsWith(StringDecoder.
                        decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else if (isSpecialScheme(url)) {
            return true;
        }

        // Any other URL goes to an Intent whose action is decoded at runtime. Failures, such as no
        // matching activity, are swallowed, and true is still returned.
        try {
            Intent intent = new Intent(StringDecoder.
                    decode(new byte[]{},
                            new byte[]{}));
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignore) {
        }

        return true;
    }

    private static boolean isSpecialScheme(String url) {
        // A null URL counts as special, so it is consumed silently. Otherwise four decoded
        // prefixes are checked in order, and the first match returns true.
        if (url == null) {
            return true;
        } else if (url.startsWith(StringDecoder.
                decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.
                decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.
                decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.
                decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * 在网页中执行post请求
     * */
    public static void postJson(WebView webView, String url, JSONObject params) {
        // The body wraps params under one decoded key, next to two decoded keys set to 0. If a put
        // fails, the exception is printed and whatever was added so far is still posted.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.
                    decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.
                    decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.
                    decode(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON is sent as UTF-8 bytes, and the same bytes, view and URL are then passed to
        // SensorsDataAutoTrackHelper.postUrl2.
        byte[] data = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, data);

        SensorsDataAutoTrackHelper.postUrl2(webView, url, data);
    }

    /**
     * 销毁webview
     * */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // From API 15 on, the view is detached from its parent before destruction; the cast
            // assumes the parent is a ViewGroup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }

            // Child views are removed first because destroy must be the last call made on the
            // view.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            // Null, empty or whitespace-only scripts are skipped. Exceptions are printed rather
            // than thrown, so callers need not handle them.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean containsKeyword(String json) {
        // Returns false for null input; otherwise returns true when the string contains either
        // decoded keyword as a substring.
        return json != null && (json.contains(StringDecoder.
                decode(new byte[]{}, new byte[]{})) ||
                json.contains(StringDecoder.
                        decode(new byte[]{}, new byte[]{})));
    }
}
