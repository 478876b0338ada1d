/*
 * Adapts SmartRefreshLayout's refresh and load-more callbacks to this app's listener interfaces,
 * which receive this layout. It also narrows the return type of the chained finish and enable
 * calls.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's pull-to-refresh layout: hands the layout's refresh and load-more to listeners that receive this view.
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    /**
     * Both listeners are null until set; events that arrive before then are dropped.
     */
    protected RefreshListener onVipgiftRefreshListener;
    protected LoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the two bridges are always installed.
     */
    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the layout's only refresh listener. Calling setOnRefreshListener from outside
        // replaces it, and after that the Vipgift listener is never called.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onVipgiftRefreshListener != null) {
                    onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
                }
            }
        });
        // The same applies to load-more: setOnLoadMoreListener from outside cuts off
        // onVipgiftLoadMoreListener.
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onVipgiftLoadMoreListener != null) {
                    onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
                }
            }
        });
    }

    public void setOnVipgiftRefreshListener(RefreshListener refreshListener) {
        this.onVipgiftRefreshListener = refreshListener;
    }

    public void setOnVipgiftLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.onVipgiftLoadMoreListener = loadMoreListener;
    }

    /**
     * These overrides only change the return type, so a chain such as
     * finishRefresh().setEnableLoadMore(false) still returns this class.
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableRefresh(boolean enableRefresh) {
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshLayout setEnableLoadMore(boolean enableLoadMore) {
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }
}
