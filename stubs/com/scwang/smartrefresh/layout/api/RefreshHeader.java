package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.x's header interface (not served): what a pull-to-refresh container tells the
 * header view above its content.
 */
public interface RefreshHeader {
    /** The header is pulled or springs back: percent of its height shown, offset in pixels. */
    void onMoved(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The header was let go far enough and starts its refresh animation. */
    void a(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh ended; returns how long, in ms, the header keeps showing the end before it closes. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
