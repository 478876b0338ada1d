package com.syvetor.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.vipgift.application.VipgiftAppRouter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import unnamed.LooperWait;
import unnamed.ServiceManager;

/**
 * A web page as the app opens one: the web page screen with its url, QuanWebView and the JS bridge; the page calls
 * the bridge as its script would (a WebView runs no script here) and reads the answers, at once or later.
 */
public final class WebPage {
    public final ActivityController<CommonWebViewActivity> controller;
    public final CommonWebViewActivity activity;
    public final QuanWebView container;
    public final BaseWebView webView;
    /** The later answers of the bridge's calls, in order. */
    public final List<JSONObject> later = new CopyOnWriteArrayList<>();

    private WebPage(ActivityController<CommonWebViewActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        container = activity.findViewById(R.id.web_quan_webview);
        webView = (BaseWebView) container.getWebView();
    }

    public static final String TITLE = "Gift page";

    /**
     * Opens the page, titled {@link #TITLE}, under the keys its starters use. The url, data, POST and head keys are
     * hidden (blank) and so one extra: the url, the only one put, is what the page gets, and the others read their
     * defaults (a plain page, with the device's params).
     */
    public static WebPage open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start hands ServiceManager its router first thing
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(app));
        // AndroidUtilCode's open-activity list follows this test's application, as it follows a device's one process
        Utils.init(app);
        Intent intent = new Intent(app, CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_TITLE, TITLE)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, url);
        return new WebPage(Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup());
    }

    public ShadowWebView shadow() {
        return shadowOf(webView);
    }

    /** The page has loaded: what the WebView tells its clients. */
    public void loaded() {
        shadow().getWebViewClient().onPageFinished(webView, shadow().getLastLoadedUrl());
        shadow().getWebChromeClient().onProgressChanged(webView, 100);
        idle();
    }

    /** Calls the bridge as the page's script does; the answer given at once. */
    public JSONObject call(String method, String args) throws JSONException {
        JSONObject answer = new JSONObject(webView.call(method, args, value -> {
            try {
                later.add(new JSONObject(value));
            } catch (JSONException e) {
                throw new AssertionError(value, e);
            }
        }));
        idle();
        return answer;
    }

    /** Waits for the n-th later answer (from 1) and hands back its data. */
    public String awaitLater(int n) throws InterruptedException {
        LooperWait.until(() -> later.size() >= n);
        return later.get(n - 1).optString("data");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
