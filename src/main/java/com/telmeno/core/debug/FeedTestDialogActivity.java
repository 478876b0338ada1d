/*
 * Debug screen that loads one position's ad into a box under a status line. onCreate reads the
 * position from the intent, builds the views, hands the box to an AdWorker as its banner container
 * and starts the load. A successful load shows the ad, and a failure writes its message into the
 * status line. The worker is held in a field so that the callbacks and onDestroy reach the same
 * one.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdEventLogger;

/**
 * The debug panel's feed test, a screen in the form of a dialog: loads the feed ad of a position into its box and
 * shows it, or tells why it could not.
 */
public class FeedTestDialogActivity extends Activity {
    private static final String EXTRA_POSITION = "position";
    private AdWorker adWorker;

    /**
     * This takes an Activity, so unlike SplashTestActivity.start it never needs the new-task flag.
     */
    public static void start(Activity activity, String positionId) {
        activity.startActivity(new Intent(activity, FeedTestDialogActivity.class).putExtra(EXTRA_POSITION, positionId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String positionId = getIntent().getStringExtra(EXTRA_POSITION);
        // A missing extra gives null here and in the request below.
        setTitle(positionId);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView status = new TextView(this);
        FrameLayout container = new FrameLayout(this);
        content.addView(status);
        content.addView(container);
        setContentView(content);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(positionId), params, new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown from the load callback, so show never comes before the load has
                // finished.
                adWorker.show(FeedTestDialogActivity.this);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                status.setText(errorMsg);
            }
        });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        // adWorker is always set in onCreate, so the worker is destroyed here before the
        // activity's own teardown.
        adWorker.destroy();
        super.onDestroy();
    }
}
