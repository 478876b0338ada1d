package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's footer interface (not served): a view that the layout shows below its content
 * while pulling up to load more. The stand-in layout only places it and takes its height.
 */
public interface RefreshFooter {
}
