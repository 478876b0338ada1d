/*
 * Checks that a shown ad's configured eCPM is posted to the attribution report, and that two
 * further values are posted only within one day after the attribution time. showAd serves a
 * one-source config, then loads and shows an AdWorker and waits for its events. reported scans
 * every request the local server received on the report path and collects the value field for one
 * sourceId, in arrival order. awaitReport polls the looper until enough of those values have
 * arrived. Each test answers the report path with an empty JSON object before anything posts to
 * it.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Test;

import unnamed.AdReportManager;
import unnamed.LooperWait;

/** The ad values that the attribution hears of: from a shown ad, and on the attribution round. */
public class AdValueReportTest extends AdCoreTestSupport {
    /**
     * reported compares this with each received request's encoded path, so posts to any other path
     * are ignored.
     */
    private static final String REPORT_PATH = "/attribution/report";
    /**
     * One day in milliseconds, 86,400,000. The second test sets the attribution time one minute
     * beyond it, then one minute within it.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** A Sigmob reward video of the given position type, at the given configured price. */
    private void showAd(int positionType, double ecpm) throws Exception {
        // One source with a blank platform and adType 2 at the given price and position type. The
        // first config argument, 3000, is the position's timeout in ms, as the 500 ms timeout
        // tests elsewhere show.
        server.reply(CONFIG_PATH, 200, config(3000, "{\"adId\":\"slot\",\"adPlatform\":\"\",\"adType\":2,\"property\":0,"
                + "\"ecpm\":" + ecpm + ",\"adPositionType\":" + positionType + "}"));
        // Clearing first means the loaded and showed events awaited below belong to this show, not
        // to an earlier one in the same test.
        recorder.events.clear();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos"), null, recorder);
        worker.load();
        awaitEvent(recorder, "loaded");
        worker.show(activity);
        awaitEvent(recorder, "showed");
    }

    /** The values reported under {@code sourceId} so far, in order. */
    private List<String> reported(int sourceId) throws Exception {
        List<String> values = new ArrayList<>();
        for (RecordedRequest request : server.received) {
            if (request.getRequestUrl().encodedPath().equals(REPORT_PATH)) {
                // The body is cloned because readUtf8 consumes the buffer. Without the clone, the
                // repeated calls that awaitReport makes would find each body empty after the first
                // read.
                JSONObject body = new JSONObject(request.getBody().clone().readUtf8());
                if (body.getInt("sourceId") == sourceId) {
                    values.add(body.getString("value"));
                }
            }
        }
        return values;
    }

    /**
     * Waits until at least count values have arrived for sourceId. reported throws checked
     * exceptions, which the lambda cannot, so they are rethrown as AssertionError and fail the
     * test.
     */
    private void awaitReport(int sourceId, int count) throws Exception {
        LooperWait.until(() -> {
            try {
                return reported(sourceId).size() >= count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void shownAdsEcpmReachesTheAttributionReport() throws Exception {
        server.reply(REPORT_PATH, 200, "{}");
        showAd(5, 12.5);
        // Source id 6 carries the shown ad's price as the string 12.5, exactly as configured.
        awaitReport(6, 1);
        assertEquals("12.5", reported(6).get(0));
    }

    @Test
    public void arpuAndShowCountCountOnlyInTheDayAfterAttribution() throws Exception {
        server.reply(REPORT_PATH, 200, "{}");
        // A day and a minute ago lies just outside the one-day window, so neither 10029 nor 10030
        // is expected after this show or this dispatch.
        DeviceActivateManager.getInstance().setAttributionTime(System.currentTimeMillis() - DAY - 60_000);
        showAd(5, 12.5);
        awaitReport(6, 1);
        AdReportManager.getInstance().dispatchAttribution();
        // Nothing is expected here, so there is nothing to await. The sleep gives a report sent in
        // error time to arrive before the emptiness checks.
        Thread.sleep(300);
        assertTrue(reported(10029).isEmpty());
        assertTrue(reported(10030).isEmpty());

        // A day less a minute ago lies inside the window, so each show now also posts under 10029.
        DeviceActivateManager.getInstance().setAttributionTime(System.currentTimeMillis() - DAY + 60_000);
        showAd(5, 12.5);
        awaitReport(10029, 1);
        showAd(5, 12.5);
        awaitReport(10029, 2);
        // Only the difference between the two values is checked, so whatever total the first show
        // reported does not matter.
        List<String> arpu = reported(10029);
        // ARPU = accumulated eCPM * 100 / 1000: each show of 12.5 adds 1.25
        assertEquals(1.25, Double.parseDouble(arpu.get(1)) - Double.parseDouble(arpu.get(0)), 1e-9);

        // Inside the window, each dispatch posts under 10030. No show happens between the two
        // dispatches, yet the second value is expected to be one more than the first.
        AdReportManager.getInstance().dispatchAttribution();
        awaitReport(10030, 1);
        AdReportManager.getInstance().dispatchAttribution();
        awaitReport(10030, 2);
        List<String> shows = reported(10030);
        assertEquals(Integer.parseInt(shows.get(0)) + 1, Integer.parseInt(shows.get(1)));
        // The dispatches post nothing under 10029: only the two shows did.
        assertFalse(reported(10029).size() > 2);
    }
}
