package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more row (the 2.x library is not served; the registry's 3.x
 * and 4.x have other members): the row at the end of a list that shows whether more is loading, failed or ended.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /** Makes the row's view. */
    public abstract View createView(ViewGroup parent);

    /** Shows one of the STATUS_ values on the row's view. */
    public abstract void bind(View view, int status);
}
