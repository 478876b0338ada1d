package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x (not served): told when a pull up at the end of the content starts a load. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
