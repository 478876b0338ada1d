/*
 * Checks that GameLoadingProgressBar takes its fill animation's duration from the last load time
 * it kept: 10 s at first, unchanged after an instant load, and the measured time after a 2.1 s
 * load. Each measurement builds a new bar, so the kept time must outlive a single bar.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class GameLoadingProgressBarTest {

    private static long fillDuration(Activity activity) {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        // Called directly because the bar is built in code, not inflated; the fill animation is
        // read right after it.
        bar.onFinishInflate();
        return bar.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
    }

    private static void load(Activity activity, long millis) throws InterruptedException {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        bar.onFinishInflate();
        Thread.sleep(millis);
        bar.stopLoading();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bar fills over the last load's time, kept only for loads of two seconds or more (10 s before any). */
    @Test
    public void fillTimeFollowsTheLastLongLoad() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(10000, fillDuration(activity));
        load(activity, 0);
        assertEquals(10000, fillDuration(activity));
        load(activity, 2100);
        long kept = fillDuration(activity);
        // At least the 2.1 s slept and under the 10 s default, leaving room for timing slack.
        assertTrue(kept >= 2100 && kept < 10000);
    }
}
