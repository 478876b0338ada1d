/*
 * Builds the page screen in onCreateView. It binds QuanWebView to this host, routes QuanWebView's
 * relogin, resume-pause and scroll listeners into two fields and the title bar, and then loads the
 * url by POST or GET. Most WebViewHost methods pass straight to QuanWebView. setActionButtons
 * parses the buttons' JSON into the title bar's menu, and close finishes the activity. The
 * EventBus registration lasts from onCreate to onDestroy, so account changes reach the fragment
 * for as long as it exists.
 */
package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.WebViewHost;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarUtils;

/**
 * A web page of the app in {@link QuanWebView}, with the JS bridge, and the title bar laid over it that the page
 * shows, styles and fills with buttons. The page is this screen's {@link WebViewHost}: what it asks of the page's views
 * goes to QuanWebView, what it asks of the screen (close, title bar, back key, reload when the user signs in) is done
 * here. The arguments name the page under the dialog web screen's keys: its url, and its data, POSTed with the
 * device's params or, for a plain page, sent as headers. As on the dialog web screen, the page's back, resume and pause
 * functions have hidden names.
 */
public class CommonWebViewFragment extends Fragment implements WebViewHost {
    /**
     * The argument key for the title shown in the title bar and returned by getWebviewTitle; when
     * it is missing, the title is empty.
     */
    public static final String KEY_TITLE = "title";

    private QuanWebView quanWebView;
    private CommonCoveredActionBar actionBar;
    private ActionBarButtonController buttonController;
    private String title;
    /**
     * Set only by QuanWebView's relogin listener; enableReloadWhenLogin just forwards the wish to
     * QuanWebView, which reports it back through that listener.
     */
    private boolean reloadWhenLogin;
    private boolean callbackWhenResumeAndPause;
    /**
     * Unlike the two flags above, this one is set directly by enableOnBackPressed.
     */
    private boolean takeOverBackPressed;

    public static CommonWebViewFragment newInstance(Bundle args) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.web_fragment_common_webview, container, false);
        quanWebView = root.findViewById(R.id.web_quan_webview);
        actionBar = root.findViewById(R.id.web_covered_action_bar);
        // Without arguments, every key reads as missing: an empty title, a null url, a GET, and
        // headers on.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        title = args.getString(KEY_TITLE, "");

        quanWebView.initWebInterface(this);
        quanWebView.setReloginListener(enable -> reloadWhenLogin = enable);
        quanWebView.setResumePauseListener(enable -> callbackWhenResumeAndPause = enable);
        quanWebView.setScrollListener(y -> actionBar.onScroll(y));
        actionBar.bind(title, new CommonCoveredActionBar.ActionBarListener() {
            @Override
            public void onStatusBarDarkMode(boolean darkMode) {
                if (darkMode) {
                    StatusBarUtils.setLightStatusBar(getActivity());
                } else {
                    StatusBarUtils.clearLightStatusBar(getActivity());
                }
            }

            @Override
            public void onCoveredBarShown(int visibility) {
            }

            @Override
            public void onCoveredBarHidden(int visibility) {
            }
        });
        actionBar.showBackButton();
        // The title bar's back button tries the page first and closes the whole activity only when
        // the page has nothing to go back to.
        actionBar.setBackClickListener(v -> {
            if (!onBackPressed()) {
                close();
            }
        });

        String url = args.getString(CommonDialogWebViewActivity.KEY_URL);
        // Headers are on unless the caller turns them off, and POST is off unless asked for; only
        // the POST path sends KEY_DATA.
        boolean withHead = args.getBoolean(CommonDialogWebViewActivity.KEY_WITH_HEAD, true);
        if (args.getBoolean(CommonDialogWebViewActivity.KEY_USE_POST, false)) {
            quanWebView.loadUrlWithParams(url, args.getString(CommonDialogWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
        return root;
    }

    /** The back key: the page takes it when it asked to, else the page goes back; false when there is no page back. */
    public boolean onBackPressed() {
        // Before onCreateView there is no page, so the activity handles the key itself.
        if (quanWebView == null) {
            return false;
        }
        // When the page has taken over the key, its script runs instead of history navigation,
        // even if the page could go back.
        if (takeOverBackPressed) {
            // The script's text comes from StringDecoder, as for resume and pause; the key counts
            // as handled whatever the script does.
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (quanWebView.canGoBack()) {
            quanWebView.goBack();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouter event) {
        // Account events arrive whenever the fragment is registered, but a reload happens only
        // when the page asked for it.
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The webview resumes before the page's resume script runs; on pause, the script runs
        // after the webview has been paused.
        quanWebView.resumeWebView();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
        if (callbackWhenResumeAndPause) {
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is released first and nulled, so a later setActionButtons on a new view
        // builds a fresh one against the new title bar.
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        quanWebView.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        quanWebView.enableReloadWhenLogin(enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        quanWebView.enableOnResumeOnPause(enable);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void setActionButtons(String buttons) {
        // Built on first use and then reused: later calls rebind the same controller to newly
        // parsed buttons.
        if (buttonController == null) {
            buttonController = new ActionBarButtonController(requireContext());
        }
        // fastjson maps the JSON's type and buttons fields onto ActionBarButtonList; for example,
        // {"type":1,"buttons":[...]} gives isMoreType() true.
        buttonController.bind(JSON.parseObject(buttons, ActionBarButtonList.class), actionBar.getMenuContainer(),
                (BaseWebView) quanWebView.getWebView());
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        quanWebView.enableUploadAdSdkStatistic(enable);
    }

    @Override
    public String getPushArriveId() {
        return quanWebView.getPushArriveId();
    }

    @Override
    public String getWebviewTitle() {
        // The title from the arguments, not one the page sets later.
        return title;
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
        actionBar.applyConfig(config);
    }

    @Override
    public void updateTipStatus(int status) {
        quanWebView.updateTipStatus(status);
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public String getPathId() {
        return quanWebView.getPathId();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void close() {
        // Null once the fragment is detached, in which case close does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
