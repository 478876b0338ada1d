/*
 * Shows a web page inside a fading, dialog-style activity and switches between a loading spinner,
 * the page and an error view. The page is loaded either as a JSON POST or as a GET with optional
 * headers. onCreate reads the extras, builds the timeout runnable, wires the views and WebView
 * clients, arms a 30-second timeout and starts the load. The chrome client, the WebView client,
 * the timeout and the retry button share the hasError, timeout and loadSuccess flags, and at 100%
 * progress these decide whether the page or the error view is shown. As a WebViewHost, the page's
 * script bridge can close the dialog, reload it, or take over back presses and resume/pause
 * events.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSecrets;
import unnamed.Logger;

/**
 * 弹窗式WebActivity
 */
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebViewHost {
    /**
     * Launch extra keys read by initData; when the extras are absent, KEY_USE_POST and
     * KEY_WITH_HEAD default to true and KEY_URL and KEY_DATA become null.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final boolean DEBUG = AppSecrets.isDebug();
    private final String TAG = getClass().getSimpleName();
    /**
     * 30000 ms, the same span as the 1000 * 30 delay posted in onCreate and on retry.
     */
    private final long LOAD_TIME_OUT = 30000; // 30s
    private BaseWebView contentWebView;
    private CommonErrorView carNoDataView;
    private BaseWebInterface webAppInterface;
    /**
     * Built while the activity is constructed, so it posts to the main looper, where the timeout
     * runnable can touch views.
     */
    private Handler handler = new Handler(); //超时处理
    private Runnable timeoutRunnable;

    /**
     * Set by onReceivedError, by the timeout, or by a lost network while progress is below 100.
     * Cleared at the start of each load and after the error view is shown.
     */
    private boolean hasError = false;      //是否有错误
    private boolean loadSuccess = false;   //是否加载url成功
    /**
     * Set only by the timeout runnable. The next 100% progress clears it and returns early, so a
     * page finishing after the timeout leaves the error view up.
     */
    private boolean timeout = false;       //请求页面超时
    protected String url;                  //页面url

    /**
     * Picks the postUrlData branch: true posts a JSON body, false does a GET that carries the head
     * and data as headers.
     */
    protected boolean usePost;             //是否使用post方式获取数据
    protected boolean withHead;            //加入请求头
    /**
     * Set by the page through enableOnBackPressed. onBackPressed honours it only after a
     * successful load with no error.
     */
    protected boolean takeOverBackPressed; //接管后退键
    protected boolean callbackWhenResumAndPause; //是否在onResume和onPause的时候触发事件
    protected String data;                 //传入页面的数据
    private ImageView closeButton;         //关闭按钮
    private View backgroundView;           //背景

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);

        // initData and initView must run before postUrlData, which reads url, usePost, withHead,
        // data and contentWebView. The runnable must exist before it is posted below.
        initData();
        initTimeoutRunable();
        initView();

        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Drops any earlier pending timeout before arming a new one, so at most one is queued.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, 1000 * 30);
        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop starts fully transparent and is raised to alpha 255 once progress reaches
        // 100.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        // Retry repeats the onCreate load sequence: it clears both flags, shows the spinner, hides
        // the error and content views, re-arms the 30-second timeout and reloads. It does nothing
        // once the WebView or the bridge is null.
        carNoDataView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, 1000 * 30);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface(); //WebView中的事件注册
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);

        //加载进度回调
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    Logger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // At 100% the close button and backdrop appear whatever the outcome. For example,
                // if the timeout fires at 30 s and progress reaches 100 at 35 s, timeout is reset
                // and the method returns, leaving the error view shown.
                if (newProgress >= 100) {
                    //加载完毕
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    if (timeout) {
                        timeout = false;
                        return;
                    }

                    // loadSuccess is what onBackPressed requires. The error branch clears hasError
                    // after showing the error view, so the next load starts clean.
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }

                    // A finished load, successful or not, cancels the pending timeout.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
                    hasError = true;
                }
            }
        });

        //加载过程监听
        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int p2, String p3, String p4) {
                super.onReceivedError(webView, p2, p3, p4);
                if (DEBUG) {
                    Logger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only flags the error; the views change when progress reaches 100 or the timeout
                // fires.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that openExternalUrl accepts are handed off; all others load in this
                // WebView with the flags reset. Returning true in both cases stops the WebView
                // from also loading the URL itself.
                if (WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);//Loads the given URL.
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    /**
     * Without a WebView this returns early and leaves webAppInterface null, which makes the retry
     * listener do nothing.
     */
    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * In POST mode the body is a JSON object that holds the device info under one key when
     * withHead is set, plus every top-level key of data parsed as a JSON object. A JSONException
     * is printed, and the post still goes out with whatever was added. In GET mode the device info
     * becomes one header and the raw data another; with neither, the URL loads without headers.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject params = new JSONObject();
            try {
                if (withHead) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildBaseDeviceInfo(getApplicationContext()));
                }

                // Keys from data are copied after the device info, so a data key equal to the
                // device-info key replaces it.
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject jsonData = new JSONObject(data);
                    Iterator<String> iterator = jsonData.keys();
                    String name;
                    while (iterator.hasNext()) {
                        name = iterator.next();
                        params.put(name, jsonData.get(name));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, params);
        } else {
            HashMap<String, String> headers = new HashMap<>();
            if (withHead) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.buildBaseDeviceInfo(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            if (headers.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
            }
        }
    }

    private void initTimeoutRunable() {
        // Runs only if no 100% progress cancels it within 30 s. It sets both timeout and hasError
        // and switches straight to the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    Logger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        if (contentWebView == null) {
            return;
        }
        // Visibility is set only when it differs, so repeated calls change nothing.
        if (contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        if (contentWebView == null) {
            return;
        }
        // INVISIBLE keeps the WebView's layout space while it loads, whereas the error view is
        // hidden as GONE.
        if (contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView == null) {
            return;
        }
        if (carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView == null) {
            return;
        }
        if (carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void updateTipStatus(int count) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean isCallback) {
        // The page sets this through the bridge, and it decides whether onResume and onPause run
        // their scripts.
        callbackWhenResumAndPause = isCallback;
    }

    @Override
    public void enableOnBackPressed(boolean isTakeOver) {
        takeOverBackPressed = isTakeOver;
    }

    @Override
    public void reload() {
        // Reloads through the same request path as the first load, without showing the spinner or
        // re-arming the timeout.
        postUrlData();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }


    @Override
    public void enableUploadAdSdkStatistic(boolean b) {

    }

    @Override
    public void setActionButtons(String actionButtons) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when the WebView is gone; otherwise it returns the WebView's top-left
        // position in the window.
        int[] location = {0, 0};
        if (contentWebView == null) {
            return location;
        }

        contentWebView.getLocationInWindow(location);
        return location;
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // The page gets the back press only if it asked for it and loaded successfully without
        // error; otherwise the default back handling runs.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        // destroyWebView nulls the field, so the later call from onDestroy skips the teardown.
        destroyWebView();

    }

    @Override
    public void onDestroy() {
        // Releases the WebView, the script bridge, the retry listener and any queued timeout, then
        // nulls the handler and runnable, which the chrome client and retry listener check for
        // null.
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }

        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setRetryListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        // close(), the backdrop and the close button all end here, so closing uses the same fade
        // as opening.
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

}
