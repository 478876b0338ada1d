/*
 * Sends one analytics event per startup stage, all under the single event name held in eventName.
 * Each public report method builds a payload through buildPayload and may add sub-step fields with
 * addOptionalFields or elapsed times with addTimings. It then hands the payload to
 * AnalyticsUtils.trackEvent and records the stage number in the shared static stage field. Stages
 * 4, 5, 6 and 7 each go out at most once per process, guarded by AtomicBoolean flags that several
 * methods share. Elapsed times are measured from the timestamps set by markStage1Start and
 * markStage3Start, so stages 1 and 3 should be reported before the stages that call addTimings.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AnalyticsUtils;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动流程各阶段的埋点上报
 */
public class StatisticsReporter2 {
    /**
     * 埋点事件名称
     */
    private static final String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});

    //等级
    private static final float STAGE_1_0 = 1;
    /**
     * Stage levels are floats so that sub-steps sort between whole stages, e.g. 2.1 and 2.11 fall
     * between 2 and 3; only reportStage7 compares them, and only against 6.
     */
    private static final float STAGE_2_0 = 2;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6;
    private static final float STAGE_7_0 = 7;

    /**
     * Last stage sent, overwritten by every report method that actually sends; it starts at 0, so
     * reportStage7 can send before any other stage is reported.
     */
    private static float stage;

    /**
     * stage6、stage7 是否已上报，各只上报一次
     */
    private static final AtomicBoolean stage6Fired = new AtomicBoolean(false); // true：表示已上报
    /**
     * Set by the first call of reportStage7 that gets past the stage check; once true, that method
     * never sends again.
     */
    private static final AtomicBoolean stage7Fired = new AtomicBoolean(false);

    /**
     * stage4、stage5 是否已上报，各只上报一次
     */
    private static final AtomicBoolean stage4Fired = new AtomicBoolean(false); // true：表示已上报
    /**
     * Shared by reportStage5_1 and reportStage5_2, just as stage4Fired spans all three stage-4
     * methods, so only the first of them to run sends.
     */
    private static final AtomicBoolean stage5Fired = new AtomicBoolean(false); // true：表示已上报

    /**
     * stage1 的开始时间
     */
    private static long stage1Time;
    /**
     * stage3 的开始时间
     */
    private static long stage3Time;

    /**
     * Stage 1 has no once-only guard, so every call sends an event and also resets the stage-1
     * start time.
     */
    public static void reportStage1() {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = STAGE_1_0;

        // Stamped after trackEvent returns; addTimings in later stages subtracts this value from
        // the current time.
        markStage1Start();
    }

    public static void reportStage2() {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = STAGE_2_0;
    }

    /**
     * Sub-step enter events for 2.1, 2.2 and 2.3 use type 50 and can carry only the from field,
     * because addOptionalFields drops the literal empty type.
     */
    public static void reportStage2_1() {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(mDataObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = STAGE_2_1;
    }

    /**
     * Result event for sub-step 2.1 uses type 51, and status picks both the type string and the
     * recorded stage: true gives 2.11, false gives 2.12.
     */
    public static void reportStage2_11_12(boolean status) {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String from = StringDecoder.decode(new byte[]{}, new byte[]{});
        String type = status ? StringDecoder.decode(new byte[]{-103, -19, -16, -101, -8, -14}, new byte[]{}) : StringDecoder.decode(new byte[]{-52, 53, -72, 89, -111, 35}, new byte[]{});
        addOptionalFields(mDataObj, from, type);
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = status ? STAGE_2_11 : STAGE_2_12;
    }

    public static void reportStage2_2() {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(mDataObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = STAGE_2_2;
    }

    /**
     * Same pattern as reportStage2_11_12 for sub-step 2.2, recording 2.21 on true and 2.22 on
     * false.
     */
    public static void reportStage2_21_22(boolean status) {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String from = StringDecoder.decode(new byte[]{}, new byte[]{});
        String type = status ? StringDecoder.decode(new byte[]{-5, 28, -110, 106, -102, 3}, new byte[]{}) : StringDecoder.decode(new byte[]{125, -103, 9, -11, 32, -113}, new byte[]{});
        addOptionalFields(mDataObj, from, type);
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = status ? STAGE_2_21 : STAGE_2_22;
    }

    public static void reportStage2_3() {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(mDataObj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = STAGE_2_3;
    }

    /**
     * Same pattern for sub-step 2.3, recording 2.31 or 2.32.
     */
    public static void reportStage2_31_32(boolean status) {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String from = StringDecoder.decode(new byte[]{}, new byte[]{});
        String type = status ? StringDecoder.decode(new byte[]{-70, 35, -45, 85, -37, 60}, new byte[]{}) : StringDecoder.decode(new byte[]{89, 11, 45, 103, 4, 29}, new byte[]{});
        addOptionalFields(mDataObj, from, type);
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = status ? STAGE_2_31 : STAGE_2_32;
    }

    public static void reportStage3() {
        JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        AnalyticsUtils.trackEvent(eventName, mDataObj);
        stage = STAGE_3_0;
        // Stamped after sending, so from here on addTimings also reports time since stage 3; every
        // call stamps it again.
        markStage3Start();
    }

    public static void reportStage4_1() {
        // compareAndSet checks and marks in one atomic step, so when several threads or several
        // stage-4 methods race, exactly one sends and sets the stage.
        if (stage4Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(mDataObj);
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_4_1;
        }
    }

    /**
     * Shares stage4Fired with reportStage4_1 and reportStage4_3 and does nothing if either has
     * already sent.
     */
    public static void reportStage4_2() {
        if (stage4Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(mDataObj);
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_4_2;
        }
    }

    public static void reportStage4_3() {
        if (stage4Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(mDataObj);
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_4_3;
        }
    }

    /**
     * The stage-5 payload adds the boolean status under its own key; if that put throws, the
     * exception is only printed and the event still goes out without that field.
     */
    public static void reportStage5_1(boolean status) {
        if (stage5Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(mDataObj);
            try {
                mDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_5_1;
        }
    }

    /**
     * Same as reportStage5_1 under the shared stage5Fired flag, differing only in the recorded
     * stage 5.2.
     */
    public static void reportStage5_2(boolean status) {
        if (stage5Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(mDataObj);
            try {
                mDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_5_2;
        }
    }

    /**
     * Shares stage6Fired with reportStage6Only, so whichever runs first decides whether stage 6
     * carries timings.
     */
    public static void reportStage6() {
        if (stage6Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(mDataObj);
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_6_0;
        }
    }

    public static void reportStage6Only() { // 不附带时间差
        if (stage6Fired.compareAndSet(false, true)) {
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_6_0;
        }
    }

    public static void reportStage7(String type) {
        // Skips once stage 6 or 7 has been sent, since both store a stage of at least 6 (6 >= 6
        // holds); any earlier stage, or none at all (0), lets stage 7 through.
        if (stage >= 6) {
            return;
        }

        if (stage7Fired.compareAndSet(false, true)) { // stage7 只上报一次
            JSONObject mDataObj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(mDataObj);
            try {
                mDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            AnalyticsUtils.trackEvent(eventName, mDataObj);
            stage = STAGE_7_0;
        }
    }

    /**
     * Common base for every event: the stage label, an integer type (the stage's whole number, 50
     * for sub-step enter, 51 for sub-step results) and the version-changed flag. If a put throws,
     * the exception is printed and the partly filled object is still returned.
     */
    private static JSONObject buildPayload(String stage, int type) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // isCachedEnabled reads AppSettings only on the first call, so every event in the
            // process reports the same value.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isCachedEnabled());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return payload;
    }

    /**
     * A null object returns with no effect. Both puts share one try, so if adding from throws,
     * type is not added either.
     */
    private static void addOptionalFields(JSONObject jsonObj, String from, String type) { //可选字段，非空时才添加
        if (jsonObj == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(from)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
            }
            if(!TextUtils.isEmpty(type)){
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            }
        } catch (Exception excption) {
            excption.printStackTrace();
        }
    }

    /**
     * Adds elapsed milliseconds since stage 1 and, only if stage 3 has been marked, since stage 3;
     * for example stage1Time 1000, stage3Time 3000 and now 4500 give 3500 and 1500.
     */
    private static void addTimings(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        try {
            long nowTime = System.currentTimeMillis();
            // If markStage1Start never ran, stage1Time is still 0 and this value equals the
            // current epoch milliseconds rather than a duration.
            long diff1_3 = nowTime - stage1Time;
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), diff1_3); // stage1到当前的时间差

            if (stage3Time > 0) { // 存在3.0
                long diff3ToNow = nowTime - stage3Time;
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), diff3ToNow); // stage3到当前的时间差
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private static Boolean cachedEnabled;
    /**
     * The Boolean wrapper uses null to mean "not yet read"; the first call stores
     * hasVersionChanged and never refreshes it afterwards.
     */
    private static boolean isCachedEnabled() {
        if (cachedEnabled == null) {
            cachedEnabled = AppSettings.getInstance().hasVersionChanged();
        }
        return cachedEnabled;
    }

    /**
     * Public so the start time can be stamped without sending stage 1; it logs one
     * currentTimeMillis reading and stores a second one, which can differ slightly from the logged
     * value.
     */
    public static void markStage1Start() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        stage1Time = System.currentTimeMillis();
    }

    /**
     * Works like markStage1Start for stage 3; a later call replaces the earlier stamp and moves
     * the base of every later stage-3 elapsed time.
     */
    public static void markStage3Start() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        stage3Time = System.currentTimeMillis();
    }

}
