package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's layout interface (not served): the pull-to-refresh container that drives its
 * header (SmartRefreshLayout). Its headers call nothing on it.
 */
public interface RefreshLayout {
}
