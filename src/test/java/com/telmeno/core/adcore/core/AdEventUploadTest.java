package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telmeno.core.base.common.ad.SceneAdRequest;

import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;

import unnamed.AdEventReporter;
import unnamed.LooperWait;
import unnamed.StatManager;
import unnamed.UsageTracker;

/**
 * The core's statistics events reach the statistics server: the main page's usage report goes through the ad
 * statistics (AdStatisticsReporter → AdEventController) into the cache and out in the next batch. The ad events' own
 * names are hidden (blank), and the core's filter drops blank-named events, so the usage report, whose name is
 * given, is the one that gets through here.
 */
public class AdEventUploadTest extends AdCoreTestSupport {
    private static final String BATCH_PATH = "/statistics/stat/batch";

    @Test
    public void theMainPagesUsageReportReachesTheBatchUpload() throws Exception {
        server.reply(BATCH_PATH, 200, "{}");
        // as the app's activity callbacks drive it, for its main page
        UsageTracker tracker = new UsageTracker(Activity.class.getCanonicalName());
        tracker.onActivityStarted(activity, 0);
        tracker.onActivityResumed(activity);
        // the first report after a minute; the app then goes to the background, and the cache sends what it holds
        idleFor(60_000);
        Thread.sleep(500);
        StatManager.getInstance(activity).flush();
        LooperWait.until(() -> server.paths().contains(BATCH_PATH));
        for (RecordedRequest request : server.received) {
            if (request.getRequestUrl().encodedPath().equals(BATCH_PATH)) {
                // the batch's keys are hidden (blank) too: its one array holds an entry per event
                assertTrue(new JSONObject(request.getBody().clone().readUtf8()).getJSONArray("").length() >= 1);
            }
        }
    }

    @Test
    public void aSceneAdEventIsBuiltWithoutTheSdkConfigService() {
        // the app registers no ISdkConfigService (the show and click counts): the event is built without them
        AdEventReporter.getInstance(activity).reportSceneAd(new SceneAdRequest("pos"), "scene", "1", 1, null);
    }
}
