/*
 * A simulated game-loading bar shows three effects: a looping shimmer, a one-shot fill, and a
 * loading tip that rotates every 500 ms. The fill lasts as long as the previous measured load,
 * read from MMKV, or 10 seconds if none is stored. Everything starts in onFinishInflate.
 * stopLoading and hiding the view both clear the animations and stop the tip loop, but only
 * stopLoading records the elapsed time for the next run.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UiThreadRunner;

public class GameLoadingProgressBar extends FrameLayout {

    private String logTag = StringDecoder.decode(new byte[0], new byte[0]);

    private View progressContent;
    private View progressMask;

    private TranslateAnimation loopAnimation;

    private TranslateAnimation fillAnimation;

    /**
     * Fill duration in milliseconds, used when MMKV is unavailable or holds no saved value.
     */
    private final long defaultDuration = 10000;

    private List<String> tips = new ArrayList<>();
    private TextView loadingText;
    private int tipIndex = 0;

    private Runnable tickRunnable;
    /**
     * Checked by tick before rescheduling; clearing it lets the tick already queued run once more
     * and then stop.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Set when the fill starts; it stays 0 before that, which saveLoadDuration treats as no
     * measurement.
     */
    private long startTime;

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startLoopAnimation();
        startFillAnimation();
        startTicker();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(R.layout.game_loading_progress_bar, this);
        progressContent = root.findViewById(R.id.progress_content_v);
        progressMask = root.findViewById(R.id.progress_content_mask_v);
        loadingText = (TextView) root.findViewById(R.id.loading_tv);

        tips.add(StringDecoder.decode(new byte[0], new byte[0]));
        tips.add(StringDecoder.decode(new byte[0], new byte[0]));
        tips.add(StringDecoder.decode(new byte[0], new byte[0]));
        tips.add(StringDecoder.decode(new byte[0], new byte[0]));
    }

    private void startTicker() {
        if (tickRunnable == null) {
            // The runnable is created once so that every post and repost uses the same instance.
            tickRunnable = this::tick;
        }
        running.set(true);
        UiThreadRunner.post(tickRunnable);
    }

    private void tick() {
        // Wraps around the four tips: after index 3, index 4 resets to 0.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[0], new byte[0]));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        if (running.get()) {
            UiThreadRunner.postDelayed(tickRunnable, 500);
        }
    }

    private void startLoopAnimation() {
        if (loopAnimation == null) {
            // Slides the shimmer from 0 to half its own width every 2 seconds; a repeat count of
            // -1 repeats it forever, restarting from the start each time.
            loopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            loopAnimation.setRepeatCount(-1);
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }
        progressContent.startAnimation(loopAnimation);
    }

    private void startFillAnimation() {
        if (fillAnimation == null) {
            // Moves the mask by its own full width once; fillAfter keeps it at the end position
            // once the time has passed.
            fillAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            fillAnimation.setRepeatCount(0);
            fillAnimation.setFillAfter(true);
            fillAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The animation is cached, so the saved duration is read only on the first start.
            long duration = loadSavedDuration();
            fillAnimation.setDuration(duration);
        }
        progressMask.startAnimation(fillAnimation);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding stops the effects but does not save a duration, and showing the view again does
        // not restart them.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopTicker();
        }
    }

    public void stopLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[0], new byte[0]));
        saveLoadDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        running.set(false);
    }

    private void saveLoadDuration() {
        long duration = System.currentTimeMillis() - startTime;
        // Loads shorter than 2 seconds are not recorded, so a quick load cannot shrink the next
        // fill. A 7500 ms load makes the next fill last 7.5 seconds.
        if (duration < 2000 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[0], new byte[0]) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[0], new byte[0]), duration);
        }
    }

    private long loadSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            long duration = mmkv.getLong(StringDecoder.decode(new byte[0], new byte[0]), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[0], new byte[0]) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
