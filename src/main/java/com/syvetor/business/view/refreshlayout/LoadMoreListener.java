/*
 * VipgiftRefreshLayout calls this when loading more starts, passing itself.
 */
package com.syvetor.business.view.refreshlayout;

public interface LoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
