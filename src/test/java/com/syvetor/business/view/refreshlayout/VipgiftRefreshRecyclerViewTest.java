/*
 * Robolectric tests for the refresh list view, built in code from an attribute set that picks a
 * linear layout and sets the end-of-list hint. setUp wires a refresh listener that replaces the
 * data with 20 rows and a load-more listener that appends the next 20 and ends its own load. The
 * tests drive the view with synthetic touch drags, scrolls and clicks, and then read the recorded
 * listener calls and the adapter's data. findText locates visible text anywhere in the view tree.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshRecyclerViewTest {

    /**
     * Records each listener call as "refresh" or "more" in order, so the tests can compare the
     * whole list with the expected sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private VipgiftRefreshRecyclerView list;
    private Rows adapter;

    /**
     * Minimal adapter: each row is the platform's simple_list_item_1, and its text1 shows the
     * row's string.
     */
    static class Rows extends BaseQuickAdapter<String> {
        Rows(List<String> data) {
            super(data);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // create one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, String item) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item);
        }
    }

    /**
     * Half-open range: rows(0, 20) gives "row 0" to "row 19", and from >= to gives an empty list.
     */
    private static List<String> rows(int from, int to) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the list gets a window
        // to be laid out in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.layout_manager, "linear")
                .addAttribute(R.attr.common_no_more_hint, "That is all").build();
        list = new VipgiftRefreshRecyclerView(activity, attrs);
        // The view is constructed directly rather than inflated, so the call an inflater would
        // make after reading the attributes is made by hand.
        list.onFinishInflate();
        adapter = new Rows(new ArrayList<String>());
        list.setOnVipgiftRefreshListener(layout -> {
            calls.add("refresh");
            // Clearing before adding keeps the size at 20 however many times refresh runs.
            adapter.getData().clear();
            adapter.getData().addAll(rows(0, 20));
            adapter.notifyDataSetChanged();
        });
        list.setOnVipgiftLoadMoreListener(layout -> {
            calls.add("more");
            // Numbering continues from the current size: with 20 rows this adds "row 20" to "row
            // 39", giving 40.
            adapter.getData().addAll(rows(adapter.getData().size(), adapter.getData().size() + 20));
            adapter.notifyDataSetChanged();
            // The load-more listener ends its own load, while the refresh listener leaves the test
            // to call finishRefresh.
            layout.finishLoadMore();
        });
        list.setAdapter(adapter);
        // -1 for both sides is MATCH_PARENT, so the list fills the screen and gets a real height
        // to scroll in.
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        idle();
    }

    private void idle() {
        // Runs every queued main-looper message, including posted layout passes and callbacks, so
        // each assertion sees the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down event, ten evenly spaced moves and an up event. For 10 to 600, the moves fall
     * at 69, 128 and so on up to 600, at t+10 to t+100 ms, and the up comes at t+120.
     */
    private void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /** Pulling the empty list down refreshes it; scrolling to its end asks for the next page, which is appended. */
    @Test
    public void pullRefreshesAndScrollingToTheEndLoadsMore() {
        drag(list, 10, 600);
        assertEquals(RefreshState.Refreshing, list.getState());
        // The refresh listener never ends the refresh, so the state stays Refreshing until this
        // call.
        list.finishRefresh();
        assertEquals(RefreshState.None, list.getState());
        idle();
        assertEquals(20, adapter.getData().size());
        assertEquals(List.of("refresh"), calls);

        // Row 19 is the last of the 20 rows, and bringing it into view is what triggers load-more.
        list.getRecyclerView().scrollToPosition(19);
        idle();
        assertEquals(List.of("refresh", "more"), calls);
        assertEquals(40, adapter.getData().size());
    }

    /** After the last page no more is asked for and the end row shows the list's hint; an error page's retry reloads. */
    @Test
    public void noMoreDataStopsLoadingAndRetryReloads() {
        list.showErrorPage("offline");
        View retry = findText(list, "Could not load. Tap to retry");
        // The retry click runs the refresh listener, which fills the 20 rows.
        retry.performClick();
        idle();
        assertEquals(List.of("refresh"), calls);

        list.showNoMoreData();
        // Position 20 lies just past the 20 data rows. After showNoMoreData, reaching it must not
        // call the load-more listener.
        list.getRecyclerView().scrollToPosition(20);
        idle();
        assertEquals(List.of("refresh"), calls);
        // The text comes from the common_no_more_hint attribute set in setUp.
        assertEquals(View.VISIBLE, findText(list, "That is all").getVisibility());
    }

    /**
     * Depth-first search returning the first TextView whose text matches exactly and that isShown,
     * meaning it and all its ancestors are visible and attached. It returns null when nothing
     * matches, so callers that click or read the result fail with a NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
