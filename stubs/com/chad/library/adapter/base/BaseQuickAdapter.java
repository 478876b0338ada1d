package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's adapter (the 2.x library is not served; the registry's 3.x and 4.x
 * have none of the members the code calls). A RecyclerView adapter over a list of items that a subclass creates and
 * binds, with an empty view shown in place of an empty list, and loading more: when an item within the pre-load
 * number of the end is bound, the listener is asked for more once, until loadMoreComplete (ask again later),
 * loadMoreFail (ask again when the load-more row is tapped) or loadMoreEnd (no more). The adapter holds no header or
 * footer views, so the header/footer-with-empty flags change nothing on screen.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -100;
    private static final int TYPE_LOAD_MORE = -101;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final List<T> data;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View emptyView;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private int preLoadNumber = 1;

    protected BaseQuickAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, T item);

    public List<T> getData() {
        return data;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    /** More is asked for when an item within this many of the end is bound. */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = Math.max(1, preLoadNumber);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean headerAndEmpty) {
    }

    public void setHeaderFooterEmpty(boolean headerAndEmpty, boolean footerAndEmpty) {
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty() && emptyView != null) {
            return 1;
        }
        return data.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty() && emptyView != null) {
            return TYPE_EMPTY;
        }
        return position == data.size() ? TYPE_LOAD_MORE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return new RowHolder(emptyView);
        }
        if (viewType == TYPE_LOAD_MORE) {
            RowHolder holder = new RowHolder(loadMoreView.createView(parent));
            holder.itemView.setOnClickListener(v -> {
                if (loadMoreStatus == LoadMoreView.STATUS_FAIL) {
                    requestMore();
                }
            });
            return holder;
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            return;
        }
        if (type == TYPE_LOAD_MORE) {
            loadMoreView.bind(holder.itemView, loadMoreStatus);
            return;
        }
        onBindItem(holder, data.get(position));
        if (loadMoreStatus == LoadMoreView.STATUS_DEFAULT && position >= data.size() - preLoadNumber) {
            requestMore();
        }
    }

    private boolean hasLoadMoreRow() {
        return loadMoreView != null && loadMoreListener != null && loadMoreEnabled && !data.isEmpty();
    }

    /** Asks the listener once, after the current layout pass. */
    private void requestMore() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return;
        }
        loadMoreStatus = LoadMoreView.STATUS_LOADING;
        mainHandler.post(() -> {
            if (hasLoadMoreRow()) {
                notifyItemChanged(data.size());
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (hasLoadMoreRow()) {
            notifyItemChanged(data.size());
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
