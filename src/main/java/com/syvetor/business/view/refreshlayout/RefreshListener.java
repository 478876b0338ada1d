/*
 * VipgiftRefreshLayout calls this when a refresh starts, passing itself.
 */
package com.syvetor.business.view.refreshlayout;

public interface RefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
