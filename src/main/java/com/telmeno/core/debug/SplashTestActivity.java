/*
 * Debug screen for a position's splash ad, whose whole content is one FrameLayout given to an
 * AdWorker as its container. onCreate starts the load, and the load callback shows the ad. The
 * screen finishes when the load fails, the show fails or the ad closes, so it lasts only as long
 * as the ad. onDestroy destroys the worker whichever way the screen ends.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdEventLogger;

/** The debug panel's splash test: loads the splash ad of a position into the whole screen and shows it; closes with it. */
public class SplashTestActivity extends Activity {
    private static final String EXTRA_POSITION = "position";
    private AdWorker adWorker;

    public static void start(Context context, String positionId) {
        Intent intent = new Intent(context, SplashTestActivity.class).putExtra(EXTRA_POSITION, positionId);
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity. An Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The position id goes straight from the extra into the request, so a missing extra passes
        // null.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params,
                new AdEventLogger() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adWorker.show(SplashTestActivity.this);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        super.onAdFailed(errorMsg);
                        finish();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        adWorker.destroy();
        super.onDestroy();
    }
}
