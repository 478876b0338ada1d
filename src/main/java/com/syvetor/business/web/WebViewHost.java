package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * What holds a web page for the JS bridge ({@link BaseWebInterface}): the page's loading and error views, pull to
 * refresh, the title bar, the feed ad container and the screen around it. The loading dialog is the screen's own
 * where its base activity has one; elsewhere there is none.
 */
public interface WebViewHost {

    void showLoadingPage();

    void hideLoadingPage();

    default void showLoadingDialog() {
    }

    default void hideLoadingDialog() {
    }

    void enablePullToRefresh(boolean enable);

    /** Whether the page is loaded again when the user signs in. */
    void enableReloadWhenLogin(boolean enable);

    /** Whether the page is told when its screen resumes and pauses. */
    void enableOnResumeOnPause(boolean enable);

    /** Whether the page takes the back key. */
    void enableOnBackPressed(boolean enable);

    /** The title bar's buttons, as the page describes them in JSON. */
    void setActionButtons(String buttons);

    void pullToRefresh();

    void onRefreshComplete();

    void enableUploadAdSdkStatistic(boolean enable);

    String getPushArriveId();

    String getWebviewTitle();

    /** Shows, hides or restyles the title bar laid over the page. */
    void updateCoveredActionBar(JSONObject config);

    void updateTipStatus(int status);

    void reload();

    String getPathId();

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();

    Activity getActivity();

    void close();
}
