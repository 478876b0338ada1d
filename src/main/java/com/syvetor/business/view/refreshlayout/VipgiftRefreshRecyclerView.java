/*
 * Pull-to-refresh container that owns a RecyclerView fed by a BaseQuickAdapter. Refresh comes from
 * the outer VipgiftRefreshLayout, and load-more normally comes from the adapter. The outer
 * layout's own load-more can still be reached through the "outside" methods. The constructor reads
 * XML attributes into a layout manager, a no-more-data view, an empty view and flags.
 * onFinishInflate creates the RecyclerView and a scroll listener that reports the reading position
 * through FlowNumCallback. Settings made before setAdapter are kept in fields and applied to the
 * adapter inside setAdapter; settings made afterwards are forwarded at once. The empty view is put
 * into its loading state before each refresh and cleared when refresh or load-more finishes.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute; initAttrs builds a LinearLayoutManager when the
     * attribute equals LINEAR_LAYOUT_MANAGER, which is also its default.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private BaseQuickAdapter adapter;
    private EmptyView emptyView;
    /**
     * These flags hold the settings until an adapter exists; setAdapter copies them onto it.
     */
    private boolean isEnableRefresh = true;
    private boolean isEnableLoadMore = true;
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;
    private LoadMoreDataView loadMoreDataView;

    /**
     * When null, the scroll listener returns before doing any work.
     */
    private FlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Calls the base class directly because this class's override only changes the adapter's
        // flag; this turns off the outer layout's load-more.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layout_manager_type = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean isLoadMoreNoMoreDataShow = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isEmptyViewShow = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String hint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            typedArray.recycle();
            // The no-more-data view is created by default; its hint falls back to
            // StringDecoder.decode when the attribute is missing or empty.
            if (isLoadMoreNoMoreDataShow) {
                if (TextUtils.isEmpty(hint)) {
                    hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setHint(hint);
            }
            // A retry click on the empty view goes through showLoadingRefresh, which shows loading
            // and calls the stored refresh listener; the click is also passed to the tracking
            // helper.
            if (isEmptyViewShow) {
                SimpleEmptyAutoColorView emptyView = new SimpleEmptyAutoColorView(getContext());
                emptyView.setOnRetryClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                this.emptyView = emptyView;
            }

            if (layout_manager_type == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // Both dimensions are -1, which is MATCH_PARENT, so the list fills this layout.
        ViewGroup.LayoutParams recyclerViewLayoutParam = new ViewGroup.LayoutParams(-1, -1);
        // The RecyclerView exists only from this point, so getRecyclerView, getLayoutManager and
        // setAdapter need inflation to have finished.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(recyclerViewLayoutParam);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // With the first item still on screen, the list counts as at the top while
                    // that item's top edge is within a third of the screen height; for example, on
                    // an 1800 px screen a top of -400 is under 600, so onReachTop fires.
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        //判断距离视窗顶部距离
                        View view = layoutManager.findViewByPosition(0);
                        if (view != null && Math.abs(view.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                            updateFlowNumCallback.onReachTop();
                        } else {
                            updateFlowNum(dy, updateFlowNumCallback);
                        }
                    } else {
                        updateFlowNum(dy, updateFlowNumCallback);
                    }

                }
            }


            private void updateFlowNum(int dy, FlowNumCallback flowNumCallback) {
                // A negative dy means the content moved back toward the start of the list.
                if (dy < 0) {
//                    向上滑动
                    flowNumCallback.onScrolledUp();
                } else {
                    int totalCount = adapter.getData().size();
                    if (totalCount > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // The count is the first visible index plus one, capped at the data
                            // size; for example, index 9 of 20 items reports 10/20, and index 24
                            // of 20 reports 20/20.
                            int currentNum = Math.min(firstVisibleItemPosition + 1, totalCount);
                            // findFirstVisibleItemPosition gives -1 (NO_POSITION) when nothing is
                            // laid out, which makes currentNum 0 and skips the report.
                            if (currentNum > 0) {
                                flowNumCallback.onFlowNumChanged(currentNum, totalCount);
                            }
                        }
                    } else {
                        // An empty data list is reported as being at the top.
                        flowNumCallback.onReachTop();
                    }
                }
            }
        });
        // The list is added as a child before the base class's own inflate handling runs, and the
        // empty footer is set after that handling.
        addView(recyclerView);
        super.onFinishInflate();
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }


    public void setUpdateFlowNumCallback(FlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * The manager is stored for a RecyclerView created later; if the list already exists, the
     * manager is applied and the adapter is bound again to the list.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public void setOnVipgiftLoadMoreListener(LoadMoreListener loadMoreListener) {
        // The listener is stored in the base class's field so setAdapter can attach it later; it
        // reaches the adapter only once one is set.
        this.onVipgiftLoadMoreListener = loadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(loadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(RefreshListener refreshListener) {
        // Each refresh first puts the empty view into loading and then calls the caller's
        // listener, which must not be null when a refresh fires.
        super.setOnVipgiftRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                refreshListener.onRefresh(refreshLayout);
            }
        });
    }


    private void setOnLoadMoreListener(final LoadMoreListener loadMoreListener) {
        if (loadMoreListener == null) {
            return;
        }
        if (adapter != null) {
            // The adapter triggers load-more from scrolling of this RecyclerView and hands this
            // view to the caller's listener.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreListener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.finishLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // This completes the adapter's load-more, not the outer layout's, and it needs an adapter
        // to be set; finishOutsideLoadMore handles the outer layout.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.finishLoading();
        }
        return this;
    }

    /**
     * Settings stored before the adapter existed are applied in this order: load-more flag, header
     * and footer with empty view, load-more listener, empty view, no-more-data view. The adapter
     * is attached to the list last.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        // Asks the adapter to request load-more when three items remain before the end of the
        // list.
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headAndEmpty) {
        isHeadAndEmptyEnable = headAndEmpty;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean footAndEmpty) {
        isFootAndEmptyEnable = footAndEmpty;
        if (adapter != null) {
            // Both flags are passed so the stored header setting is kept when only the footer
            // setting changes.
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmpty);
        }
    }


    public void setLoadMoreView(LoadMoreDataView loadMoreView) {
        loadMoreDataView = loadMoreView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String hint) {
        // The fail hint is set on the view before the adapter switches to its fail state, so the
        // new text is what appears.
        if (loadMoreDataView != null) {
            loadMoreDataView.showFailHint(hint);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }


    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(enableLoadMore);
        }
        return this;
    }


    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Shows loading, then calls the stored refresh listener directly, without the outer layout's
     * pull gesture.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showErrorPage(String errorMsg) {
        if (emptyView != null) {
            emptyView.showError();
        }

    }

    /**
     * 打开默认动画
     */
    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭默认动画
     */
    public void closeDefaultAnimator() {
        // Setting all four durations to zero and turning off change animations makes updated items
        // redraw in place with no crossfade.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * onReachTop fires near the top or on an empty list, onFlowNumChanged on forward scrolling
     * with a 1-based position and the data size, and onScrolledUp on backward scrolling.
     */
    public interface FlowNumCallback {
        void onReachTop();

        void onFlowNumChanged(int current, int total);

        void onScrolledUp();
    }
}
