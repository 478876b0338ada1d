package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/** The app's one web cache: set up at start, asked by each page's WebViewClient (null: the WebView loads it). */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    private volatile MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        MyWebViewCacheInterceptor current = interceptor;
        return current != null ? current.intercept(request) : null;
    }

    public WebResourceResponse intercept(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current != null ? current.intercept(url) : null;
    }
}
