/*
 * A RelativeLayout that wraps a pull-to-refresh WebView together with loading, error and feed-ad
 * views, and serves as the WebViewHost that the page's JavaScript interface talks back to. Once
 * the layout is inflated, bindViews finds the child views and setupWebView installs the chrome,
 * web, download and scroll callbacks. Callers pick a mode through loadUrl or loadUrlWithParams,
 * and both funnel into loadCurrentUrl. Three flags shared across callbacks (pageError,
 * pageLoadedOk, timedOut) decide whether onPageFinished shows the content or the error view. A
 * 30000 ms timeout posted on the main handler forces the error view when progress never reaches
 * 100, and initWebInterface must run before any load.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.R;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AppSecrets;
import unnamed.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * webview页，通用WebView容器
 */
public class QuanWebView extends RelativeLayout implements WebViewHost, BaseWebChromeClient.FileChooserListener {

    /*
        页面准备数据/请求的超时时间
     */
    protected final long timeoutMillis = 30000;

    /**
     * Chooses the request style in loadCurrentUrl: true posts the merged JSON through
     * WebViewHelper.postJson, false does a plain loadUrl with optional headers; loadUrlWithParams
     * and loadUrl set it.
     */
    private boolean useBridge = true;

    protected final String tag = getClass().getSimpleName();

    /**
     * When true, showLoadingPage does nothing, while hideLoadingPage still hides both loading
     * views; set it before loading.
     */
    private boolean loadingDisabled;

    private ViewGroup contentContainer;

    /**
     * Holds webView as its refreshable content; after a renderer loss the new WebView is placed
     * into it through setRefreshContent.
     */
    protected CommonPullToRefreshWebView refreshWebView;

    /**
     * Can be swapped in onRenderProcessGone and is nulled by release, which is why the public
     * methods check it for null first.
     */
    protected BaseWebView webView;

    /**
     * Null until initWebInterface runs; loadCurrentUrl returns without loading anything while it
     * is null.
     */
    protected BaseWebInterface webInterface;

    protected View loadingView;

    /**
     * Only hidden in this class, in hideLoadingPage; nothing here shows it.
     */
    protected View loadingGameView;

    private RefreshCallback refreshCallback;

    protected CommonErrorView errorView;

    protected FeedAdContainerView feedAdContainer;

    protected boolean debugMode = AppSecrets.isDebug();

    private LoadedListener loadedListener;

    /**
     * Set by onReceivedError, by progress updates while the network is down, and by the timeout;
     * onPageFinished reads it to choose the error path and then clears it.
     */
    protected boolean pageError = false;

    /*
      页面准备数据/请求是否超时
     */
    protected boolean timedOut = false;

    protected String url;

    /**
     * JSON object text whose keys are merged into the request body on every loadCurrentUrl, so a
     * reload resends the same parameters.
     */
    private String params;

    /**
     * Bound to the main looper in initHandler and nulled by release; every use checks it for null
     * first.
     */
    protected Handler handler;

    protected Runnable timeoutRunnable;

    /**
     * True once a page finished without error. While it stays true, loadCurrentUrl leaves the
     * current content visible instead of switching to the loading page; shouldOverrideUrlLoading
     * resets it for each new navigation.
     */
    protected boolean pageLoadedOk = false;

    /**
     * When true, loadCurrentUrl adds the device info to both the JSON body and the header map.
     */
    protected boolean commonParamsEnabled = true;

    private BaseWebChromeClient.FileChooserListener fileChooserListener;

    private ReloginListener reloginListener;

    private ResumePauseListener resumePauseListener;

    private ScrollListener scrollListener;

    public void setLoadingDisabled(boolean loadingDisabled) {
        this.loadingDisabled = loadingDisabled;
    }

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child views exist only after inflation, so all view binding and handler setup happens
     * here rather than in the constructors; the layout must contain the IDs used in bindViews.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        initViews();
    }

    private void initViews() {
        initHandler();
        initTimeoutRunnable();
    }

    private void initHandler() {
        // Uses the main looper so the timeout runnable runs on the UI thread and can change view
        // visibility directly.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Pull-to-refresh starts disabled; the page can turn it on through enablePullToRefresh from
     * the host interface.
     */
    protected void bindViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainer = (FeedAdContainerView) findViewById(R.id.ad_container_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);

        refreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);

        setupWebView();
    }

    /**
     * Called once from bindViews and again after a renderer loss. It keeps an existing webView, so
     * the freshly created view from onRenderProcessGone is the one that gets configured.
     */
    protected void setupWebView() {
        if (webView == null) {
            webView = refreshWebView.getRefreshableView();
        }
        webView.setOverScrollMode(OVER_SCROLL_NEVER);

        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugMode);

        // 进度条
        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the listener is told, the refresh animation stops, and the pending
                // timeout is cancelled. If the timeout already fired, only the flag is cleared,
                // since the runnable has already run and there is nothing left to remove.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;
                    } else {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }

                } else if (!DeviceUtils.isNetworkAvailable(getContext())) {
                    // Below 100 with no network, only the flag is set; the error view itself
                    // appears in onPageFinished.
                    pageError = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The helper decides whether the URL leaves the WebView. Otherwise the flags are
                // reset so the new page is judged on its own, and it loads in this same view.
                boolean handled = WebViewHelper.openExternalUrl(getContext(), url);
                if (handled) {
                    return true;
                }

                pageLoadedOk = false;
                pageError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads defer to the cache manager; by the WebView contract a null
                // response lets the WebView fetch the resource normally.
                return WebViewCacheManager.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                if (debugMode) {
                    Logger.tag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only records the error; the swap to the error view waits for onPageFinished.
                pageError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
                    error) {
                handler.cancel();// 证书校验失败时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The success path does not hide the loading page here; only the error path does.
                // Clearing pageError at the end makes the next load start clean.
                if (!pageError) { // 显示view
                    pageLoadedOk = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else { // 显示错误页
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    pageError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the renderer loss to analytics. Any failure while building or sending
                // the event is caught, so recovery below still runs.
                try {
                    JSONObject args = new JSONObject();
                    args.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    args.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RenderProcessGoneDetail is available from API 26 (O), so the recovery path is
                // limited to those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (AppSecrets.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        JsCallbackSender.send(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }
                    // When the renderer did not crash, a new BaseWebView goes into the refresh
                    // layout with text zoom 100 and the existing web interface. setupWebView
                    // configures it and the current URL is loaded again, and returning true tells
                    // the WebView the app handled the loss. A crash returns false and leaves it to
                    // the system.
                    if (!detail.didCrash()) {
                        if (QuanWebView.this.webView != null) {
                            QuanWebView.this.webView = null;
                        }
                        QuanWebView.this.webView = new BaseWebView(getContext());
                        refreshWebView.setRefreshContent(webView);
                        QuanWebView.this.webView.getSettings().setTextZoom(100);
                        QuanWebView.this.webView.setJavascriptInterface(webInterface);
                        QuanWebView.this.setupWebView();
                        QuanWebView.this.loadCurrentUrl();
                        return true;
                    }
                    return false;
                }
                return super.onRenderProcessGone(view, detail);
            }
        });

        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the WebView directly, not through loadCurrentUrl, so no
                // timeout is posted and the loading page is not shown.
                if (webView != null) {
                    webView.reload();

                    if (refreshCallback != null) {
                        refreshCallback.onRefresh();
                    }
                }
            }
        });

        // 设置下载监听
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                String fileName = null;
                // The file name is the rest of the Content-Disposition header, starting 9
                // characters after where the decoded marker begins. With no header or no marker,
                // fileName stays null and is passed on as null.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int pos = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (pos >= 0) {
                        fileName = contentDisposition.substring(pos + 9);
                    }
                }
                try {
                    // Any exception thrown by the download call is caught and dropped here.
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {
                }
            }
        });

        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Only the new vertical offset t is forwarded; the other three values are not
                // passed on.
                if (scrollListener != null) {
                    scrollListener.onScrolled(t);
                }
            }
        });
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Rebuilds the interface with this container as its host.
     */
    public void resetWebInterface() {
        initWebInterface(null);
    }

    /**
     * Does nothing until a webView exists. Each call creates a new BaseWebInterface bound to the
     * current webView and registers it, so call it again after the view is replaced.
     */
    public void initWebInterface(WebViewHost host) {
        if (webView == null) {
            return;
        }
        if (host == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, host);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void initTimeoutRunnable() {
        // Runs timeoutMillis after a load starts unless progress 100 removes it first. It shows
        // the error view immediately rather than waiting for onPageFinished. If the page still
        // finishes later, pageError is true, so the error path runs again and clears the flag, and
        // the later progress 100 clears timedOut.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                pageError = true;// 超时认为有错误
                if (refreshWebView != null) {
                    refreshWebView.onRefreshComplete();// 刷新完了
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 加载通过提交JSON参数方式获取数据的URL
     */
    public void loadUrlWithParams(String url, String params, boolean commonParamsEnabled) {
        // Stores the URL, parameters and mode, then loads with useBridge true, so the merged JSON
        // is posted.
        this.url = url;
        this.useBridge = true;
        this.commonParamsEnabled = commonParamsEnabled;
        this.params = params;
        loadCurrentUrl();
    }

    /**
     * 加载普通网页链接
     */
    public void loadUrl(String url, boolean commonParamsEnabled) {
        // Keeps any params from an earlier loadUrlWithParams; they are still merged, but in this
        // mode the JSON only decides whether headers are attached.
        this.useBridge = false;
        this.url = url;
        this.commonParamsEnabled = commonParamsEnabled;
        loadCurrentUrl();
    }

    /**
     * Used by first loads, retry from the error view, renderer recovery and reload(). It returns
     * early without a web view or web interface, which is also the state after release.
     */
    protected void loadCurrentUrl() {
        if (webView == null || webInterface == null) {
            return;
        }
        // Only a first or failed load switches to the loading page; once a page loaded fine,
        // reloads keep the old content on screen.
        if (!pageLoadedOk) {
            pageError = false; // 避免预加载
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();
        // Removing before posting keeps at most one timeout pending, so each call restarts the
        // full 30000 ms window.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            timedOut = false;
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        try {
            JSONObject jsonParams = new JSONObject();
            HashMap<String, String> appHeaders = new HashMap<>();

            // 合入公共字段
            if (this.commonParamsEnabled) {
                // The same device info goes into the JSON body under one key and, as a string,
                // into the header map under another.
                jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildBaseDeviceInfo(getContext().getApplicationContext()));
                appHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildBaseDeviceInfo(getContext()).toString());
            }

            // 业务参数
            if (params != null && !TextUtils.isEmpty(params)) {
                JSONObject jsonParams1 = new JSONObject(this.params);
                Iterator<String> keys = jsonParams1.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    jsonParams.put(key, jsonParams1.get(key));
                }
            }

            if (useBridge) {
                // In bridge mode the header map is not used; only the JSON body is sent.
                WebViewHelper.postJson(webView, url, jsonParams);
            } else {
                String param = jsonParams.toString();
                // In plain mode the JSON body is never sent. It is only compared with a decoded
                // constant, and when it is empty or matches, the URL loads without headers.
                if (TextUtils.isEmpty(param) || param.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, appHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, appHeaders);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Reloads in place, bypassing loadCurrentUrl, so no timeout, loading page or resent
     * parameters; reload() below takes the full path instead.
     */
    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showRefreshView() {
        ViewUtils.show(refreshWebView);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(refreshWebView);
    }

    /**
     * Shows only loadingView, even though hideLoadingPage hides both loading views.
     */
    @Override
    public void showLoadingPage() {
        if (!loadingDisabled) {
            ViewUtils.show(loadingView);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingGameView);
        ViewUtils.hide(loadingView);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshWebView != null) {
            refreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void setActionButtons(String buttonDatas) {

    }

    /**
     * Page requests about relogin reloading and resume/pause handling are forwarded to the
     * listeners and are ignored when none is set.
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (reloginListener != null) {
            reloginListener.onEnabledChanged(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumePauseListener != null) {
            resumePauseListener.onResumePauseChanged(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshWebView != null) {
            refreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    /**
     * The host interface gets an empty string from both getPushArriveId and getWebviewTitle.
     */
    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected JSONObject buildParams() {
        return null;
    }

    @Override
    public void reload() {
        loadCurrentUrl();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    /**
     * Falls back to {0, 0} when the refresh view is gone, for example after release.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (refreshWebView == null) {
            return location;
        }
        return refreshWebView.getWebViewLocationOnScreen();
    }

    /**
     * Returns null, so callers reaching the activity through this host get none.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void close() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    /**
     * Tears down in order: refresh view, WebView through the helper, web interface, loading and
     * error views, then the listeners. Nulling the handler and runnable stops any new timeout from
     * being posted, and the null webView makes later loadCurrentUrl calls return at once.
     */
    public void release() {
        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
            refreshWebView.clearAnimation();
            refreshWebView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setRetryListener(null);
            errorView = null;
        }

        setLoadedListener(null);
        setFileChooserListener(null);

        handler = null;
        timeoutRunnable = null;
    }

    /**
     * Both file-chooser callbacks pass straight to the listener set with setFileChooserListener;
     * they are ignored when none is set.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String fileType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(valueCallback, fileType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserListener(BaseWebChromeClient.FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setReloginListener(ReloginListener reloginListener) {
        this.reloginListener = reloginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Resume and pause are forwarded to the WebView when one exists; after release they do
     * nothing.
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Fired after a pull-to-refresh has started the WebView reload.
     */
    public interface RefreshCallback {

        void onRefresh();
    }

    /**
     * Fired each time progress reaches 100, including after a timeout has already shown the error
     * view.
     */
    public interface LoadedListener {

        void onLoaded();
    }

    public interface ReloginListener {
        void onEnabledChanged(boolean enable);
    }

    public interface ResumePauseListener {
        void onResumePauseChanged(boolean enable);
    }

    /**
     * Receives only the WebView's vertical scroll offset.
     */
    public interface ScrollListener {
        void onScrolled(int y);
    }
}
