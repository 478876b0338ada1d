/*
 * Two-level ("second floor") pull-to-refresh header with two parts: a content block holding status
 * text, an arrow and a progress indicator, and a preview view for the second floor. On every state
 * change onStateChanged first hides the preview. While secondFloorShown is set, most states then
 * hide the content and show the preview instead. Otherwise the method sets the status text from
 * StringDecoder.decode and switches between the arrow and the progress indicator. arrowEnabled
 * chooses which indicator the release states show. setSecondFloorShown switches to the preview at
 * once when turned on, while setArrowEnabled only takes effect at the next state change.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @description:下拉刷新二楼头部
 */

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private TextView statusText;
    private View arrowView;
    private View progressView;

    private View contentView;
    private View secondFloorView;

    /**
     * Checked by the None, pull and release states to show the preview instead of the content;
     * Refreshing, RefreshReleased and Loading ignore it.
     */
    private boolean secondFloorShown;
    /**
     * Read only in the ReleaseToRefresh and ReleaseToTwoLevel cases.
     */
    private boolean arrowEnabled;


    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        contentView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The preview is hidden first on every change, so it shows only in cases that turn it back
        // on; in all other states it stays hidden.
        secondFloorView.setVisibility(View.GONE);
        switch (newState) {
                // In None the content is hidden whether or not the second floor is shown.
                case None:
                    if (secondFloorShown) {
                        contentView.setVisibility(View.GONE);
                        secondFloorView.setVisibility(View.VISIBLE);

                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    break;
                case PullDownToRefresh:
                    if (secondFloorShown) {
                        contentView.setVisibility(View.GONE);
                        secondFloorView.setVisibility(View.VISIBLE);
                    } else {
                        // A plain pull shows the progress indicator, not the arrow.
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                        contentView.setVisibility(VISIBLE);
                    }
                    break;
                // Both states show the content with progress even while secondFloorShown is set,
                // because the preview was already hidden above.
                case RefreshReleased:
                case Refreshing:
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(VISIBLE);
                    break;
                case ReleaseToRefresh:
                    if (secondFloorShown) {
                        contentView.setVisibility(View.GONE);
                        secondFloorView.setVisibility(View.VISIBLE);
                    } else {
                        // With the arrow enabled, releasing shows the arrow in place of progress;
                        // otherwise it shows progress with different text.
                        if (arrowEnabled) {
                            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            arrowView.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                        } else {
                            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            arrowView.setVisibility(View.GONE);
                            progressView.setVisibility(View.VISIBLE);
                        }
                        contentView.setVisibility(VISIBLE);
                    }
                    break;
                case ReleaseToTwoLevel:
                    if (secondFloorShown) {
                        contentView.setVisibility(View.GONE);
                        secondFloorView.setVisibility(View.VISIBLE);
                    } else {
                        // With the arrow enabled, both indicators are hidden and only the text
                        // remains. With it disabled, the text and indicators are left as the
                        // previous state set them.
                        if (arrowEnabled) {
                            statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            arrowView.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                        }
                        contentView.setVisibility(VISIBLE);
                    }
                    break;
                case Loading:
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(VISIBLE);
                    break;
                // Other states keep the content as it was, with the preview hidden.
                default:
                    break;
            }

    }

    /**
     * Takes effect at the next release state; views already shown are not changed.
     */
    public void setArrowEnabled(boolean arrowEnabled) {
        this.arrowEnabled = arrowEnabled;
    }

    public void setSecondFloorShown(boolean shown) {
        // Turning it on swaps to the preview immediately. Turning it off only clears the flag, and
        // the preview stays visible until the next state change.
        if (shown) {
            contentView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        secondFloorShown = shown;
    }
}
