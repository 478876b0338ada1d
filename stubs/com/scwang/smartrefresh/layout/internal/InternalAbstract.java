package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's base of header views (com.scwang.smartrefresh:SmartRefreshLayout is not
 * served): a view group that answers each of the container's calls with nothing to draw, so that a header overrides
 * only what it shows; the end of a refresh stays shown for {@link #FINISH_DELAY_MS}.
 */
public abstract class InternalAbstract extends RelativeLayout {
    public static final int FINISH_DELAY_MS = 500;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onMoved(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    public void a(RefreshLayout layout, int height, int maxDragHeight) {
    }

    public int onFinish(RefreshLayout layout, boolean success) {
        return FINISH_DELAY_MS;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
