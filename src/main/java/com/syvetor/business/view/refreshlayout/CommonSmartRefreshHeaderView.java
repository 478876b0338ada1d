/*
 * Pull-to-refresh header for the SmartRefreshLayout library that drives a Lottie animation from
 * the pull distance and shows a status line for the refresh state. While the layout reports a pull
 * below the header's full height, onMoved scrubs the animation to that fraction. Once the pull
 * reaches full height it loads an animation and plays it once, and the animating flag stops later
 * move events from restarting it. onStateChanged sets the status text for each state. onFinish
 * clears the text, resets the animation and clears the flag so the next pull starts scrubbing
 * again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * True from the move event that first reaches full pull until the pull drops back or the
     * refresh finishes; onMoved relies on it to start playback only once and to cancel playback
     * when scrubbing resumes.
     */
    private boolean animating = false;
    private LottieAnimationView animationView;
    private TextView statusText;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as its parent, so the lookups below find the child
        // views inside this header.
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = (LottieAnimationView) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = (TextView) findViewById(R.id.tv_status);
        // Load failures of the Lottie composition go to this listener, which only prints the stack
        // trace.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoved(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoved(isDragging, percent, offset, height, maxDragHeight);

        // A percent of 1 means the header has been pulled to its own height; for example, an
        // offset of 60 with a height of 120 gives 0.5, which is still in the scrubbing branch.
        if (percent < 1f) {
            // When the pull drops back after playback started, the running animation is stopped
            // and reloaded so scrubbing restarts from a fresh composition.
            if (animating) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            animating = false;
            // Progress follows the pull directly, so a percent of 0.5 shows the middle frame.
            animationView.setProgress(percent);
        } else {
            // Only the first event at or past full pull starts playback; later events such as a
            // percent of 1.3 leave the running animation alone.
            if (!animating) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            animating = true;
        }
    }

    @Override
    public void a(RefreshLayout layout, int height, int maxDragHeight) {
        super.a(layout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Resetting text, animation and flag here means the next pull starts in the scrubbing
        // branch; the base class's return value is passed back unchanged.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        animating = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // States without a case, such as None, keep whatever text was set last.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }
}
