package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A web page that the user pulls down to load again: a {@link BaseWebView} in a pull-to-refresh layout. */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /** Puts the view in the place of the page's content; a web view becomes the refreshable view. */
    public void setRefreshContent(View content) {
        View old = webView;
        if (old != null) {
            removeView(old);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView = content instanceof BaseWebView ? (BaseWebView) content : null;
    }

    /** Ends the refresh under way. */
    public void onRefreshComplete() {
        finishRefresh();
    }

    /** Where the web view is on the screen. */
    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
