/*
 * Counts rewarded-video shows and clicks and reports them, with ad price data, as analytics
 * events. Every public method first checks isRewardVideo and does nothing for other ads. The two
 * counters live in the companion object, so all instances share them; they start at 0 and are
 * filled from MMKV on first use. Show counts carry across days, while click counts are restored
 * only when the stored date matches today. reportAd sends an event with code 1 at once, while
 * reportAfterDelay hands UiThreadRunner.runDelayed a block that builds an event with code 2 and
 * adds a page label.
 */
package com.syvetor.business.statistics

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.AnalyticsUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.UiThreadRunner

class AdStatistics {

    companion object {
        /**
         * Created once on first access under a lock; the counters are static, so any other
         * instance sees the same counts.
         */
        val instanceLazy: AdStatistics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdStatistics() }

        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val adShowKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * In-memory show count; 0 doubles as "not yet loaded", so loadShowCount reads storage
         * whenever it is 0.
         */
        private var showCount: Int = 0

        private var clickCount: Int = 0
    }

    /**
     * 奖励广告展示
     */
    fun recordShow(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        // Loading before the increment keeps the stored total: with 4 stored and 0 in memory, the
        // count becomes 5, not 1, and 5 is written back.
        if (showCount == 0){
            loadShowCount();
        }
        showCount += 1
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(showCountKey, showCount)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    fun recordClick(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        // When the stored date differs from today, loading leaves the count at 0, so this click is
        // written as 1 over the old total.
        if (clickCount == 0){
            loadClickCount();
        }
        clickCount += 1

        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(clickCountKey, clickCount)
        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    fun reportAfterDelay(adWorker: AdWorker?, ecpm: String){
        if (!isRewardVideo(adWorker)) {
            return
        }
        var now: String? = TimeUtils.getNowString()
        if (now != null) {
            LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + now)
        }
        // Everything inside the block, including both counters and the page name, is read when
        // UiThreadRunner.runDelayed runs it, not when this method is called.
        UiThreadRunner.runDelayed({
            var now: String? = TimeUtils.getNowString()
            if (now != null) {
                LogUtils.debug(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + now
                )
            }
            var cpm = 0
            var ecpmValue = 0.0;
            var interstitialType = "";

            if (adWorker != null) {

                // A price string that is not a plain integer, such as "12.5" or "", throws and
                // leaves cpm at 0; "120" gives 120.
                try {
                    cpm = ecpm.toInt()
                } catch (exception: Exception) {

                }
                val adAuditInfo = adWorker.getLoadedAdInfo()
                if (adAuditInfo != null) {
                    ecpmValue = adAuditInfo.getEcpm()
                    interstitialType = adAuditInfo.getSourceType()
                }
            }
            val data = buildJson(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2
            )
            // org.json rejects NaN or infinite doubles with JSONException, so a bad ecpm value
            // ends the block there and the later fields are left out of the event.
            data.apply {
                try {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount()
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount()
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpmValue
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), cpm
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), interstitialType
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), getPageName()
                    )
                } catch (exception: java.lang.Exception) {

                }
            }
            AnalyticsUtils.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }, 45000)
    }

    /**
     * Reports at once with event code 1; cpm falls back to 0 on a non-integer string, and ecpm and
     * source type stay 0.0 and empty when no loaded ad info is returned.
     */
    fun reportAd(adWorker: AdWorker?, ecpm: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }
        var cpm = 0
        var ecpmValue = 0.0;
        var interstitialType = "";

        if (adWorker != null) {
            try {
                cpm = ecpm.toInt()
            } catch (exception: Exception) {

            }
            val adAuditInfo = adWorker.getLoadedAdInfo()
            if (adAuditInfo != null) {
                ecpmValue = adAuditInfo.getEcpm()
                interstitialType = adAuditInfo.getSourceType()
            }
        }
        sendReport(ecpmValue, cpm, interstitialType)
    }

    /**
     * A JSONException from any put drops the fields after it, but the partial object is still
     * sent.
     */
    private fun sendReport(ecpm: Double, cpm: Int, interstitialType: String) {
        val data = buildJson(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1
        )
        data.apply {
            try {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount()
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount()
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), cpm
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), interstitialType
                )
            } catch (exception: java.lang.Exception) {

            }
        }
        AnalyticsUtils.trackEvent(adShowKey, data)
    }

    /**
     * Returns one of three decoded labels, never the class name itself: a default while the app is
     * in the background or has no top activity, otherwise one of two labels chosen by a
     * case-sensitive substring match on the top activity's localClassName.
     */
    private fun getPageName(): String {
        var currentPage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val topActivity: Activity? = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                currentPage = topActivity.localClassName
                if (currentPage.contains(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                    )
                ) {
                    currentPage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    currentPage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return currentPage
    }

    /**
     * Reads storage only while the in-memory count is 0; if MMKV returns no instance the count
     * stays 0 and the next call tries again.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                showCount = it.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    /**
     * Restores the stored click count only when the stored date string equals
     * DateUtils.getCurrentDate(); otherwise it writes today's date and leaves the count at 0,
     * starting a new day's tally. The check runs only while the in-memory count is 0.
     */
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                val currentVersion: String? = it.decodeString(versionKey, "")
                if (currentVersion == DateUtils.getCurrentDate()) {
                    clickCount = it.decodeInt(clickCountKey, 0)
                } else {
                    it.encode(versionKey, DateUtils.getCurrentDate())
                }
                LogUtils.debug(
                    logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentVersion
                )
            }
        }
        return clickCount
    }

    /**
     * True only when the worker, its loaded ad info and that info's source type are all non-null
     * and the type matches REWARD_VIDEO's type value.
     */
    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        if (adWorker != null) {
            val adAuditInfo = adWorker.getLoadedAdInfo()
            if (adAuditInfo != null) {
                val type = adAuditInfo.getAdSourceType()
                if (type != null && type.type == AdSourceType.REWARD_VIDEO.type) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starts every event with the token and event code; on JSONException the stack trace is
     * printed and the object is returned with whatever was put before the failure.
     */
    private fun buildJson(token: String, event: Int): JSONObject {
        val data = JSONObject()
        try {
            data.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), token
            )
            data.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), event
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return data
    }
}
