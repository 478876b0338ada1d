package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.vipgift.application.VipgiftAppRouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.ServiceManager;

/** The launch funnel's stages, as StatisticsReporter2 tracks them with the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class FunnelReportTest {

    /** The stage events the analytics SDK recorded (their name and keys are hidden: blank). */
    private static int stagesTracked() throws Exception {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            JSONObject record = new JSONObject(item.msg);
            if ("track".equals(record.getString("type")) && "".equals(record.getString("event"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void eachStageIsTrackedOnceAndTheFunnelOnlyGoesUp() throws Exception {
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(RuntimeEnvironment.getApplication()));
        // the SDK as AnalyticsUtils.init starts it for a user who agreed (init itself stops later, at the account
        // service under its blank path)
        SensorsDataAPI.startWithConfigOptions(RuntimeEnvironment.getApplication(), new SAConfigOptions(""));
        SensorsDataAPI.sharedInstance().enableDataCollect();

        StatisticsReporter2.reportStage1();
        StatisticsReporter2.reportStage4_1();
        StatisticsReporter2.reportStage4_2();
        assertEquals(2, stagesTracked());

        StatisticsReporter2.reportStage6();
        StatisticsReporter2.reportStage6Only();
        // leaving after the main page is no drop-out
        StatisticsReporter2.reportStage7("back");
        assertEquals(3, stagesTracked());
    }
}
