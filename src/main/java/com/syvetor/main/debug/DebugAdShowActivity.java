/*
 * A debug screen that loads a page into a pull-to-refresh web view and drives its BaseWebInterface
 * by hand, loading two feed ads and showing them ten seconds later. The activity is the
 * WebViewHost the interface is built with: getActivity, getFeedAdContainer and
 * getWebViewLocationOnScreen give it the activity, the ad container and the web view's position,
 * while the other host callbacks do nothing and the title, push and path getters return null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiThreadRunner;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebViewHost {
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        // The layout must hold the ids fl_ad_container and webView, which initView looks up.
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);

        // The page loads into the inner BaseWebView, not into the pull-to-refresh wrapper.
        BaseWebView baseWebView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        baseWebView.loadUrl(url);
        // Reports the same load and URL to the analytics SDK.
        SensorsDataAutoTrackHelper.loadUrl2(baseWebView, url);
        // This activity is passed twice, once as the first argument and once as the host, so the
        // interface's host calls land in the methods below.
        BaseWebInterface webInterface = new BaseWebInterface(this, baseWebView, this);

        try {
            // Each ad is a JSON object of five numeric entries under decoded keys; the same object
            // is later passed to showAdView, so loading and showing use one description of the ad.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            webInterface.loadAdView(jsonObject);

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            jsonObject1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            webInterface.loadAdView(jsonObject1);

            // show both loaded ads after a delay
            UiThreadRunner.runDelayed(() -> {
                // Runs after 10 * 1000 ms, that is ten seconds, whether or not the loads have
                // finished; if the first show throws, the exception is printed and the second show
                // is skipped.
                try {
                    webInterface.showAdView(jsonObject);
                    webInterface.showAdView(jsonObject1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            },10 * 1000);
        } catch (JSONException e) {
            // A failing put stops before any later load, and no show is scheduled.
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setActionButtons(String buttonsStr) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Null until initView has found the container view.
        return mFlAdContainer;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enablePullToRefresh(boolean enableRefresh) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} while the wrapper has not been found, that is before initView.
        int[] location = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void close() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }
}
