/*
 * Sends a status value through StatisticsClient only when it is higher than the value already
 * confirmed, and keeps that value in memory and in the default MMKV store. The recorded value
 * changes only when ResponseListener gets a successful response; errors and thrown exceptions are
 * just logged, so a failed status can be sent again later.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object RequestTracker {
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val PREF_KEY =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    const val STATUS_NEG_FOUR = -4
    const val STATUS_NEG_THREE = -3
    const val STATUS_NEG_TWO = -2
    const val STATUS_NEG_ONE = -1

    /**
     * STATUS_NEG_FOUR - 1, that is -5, marks "not loaded"; it is also the default when nothing is
     * stored, so every status from -4 up passes the first check.
     */
    private var cachedValue = STATUS_NEG_FOUR - 1

    private fun getCachedValue(): Int {
        if (cachedValue == STATUS_NEG_FOUR - 1) {
            val store: MMKV? = MMKV.defaultMMKV()
            cachedValue = store?.getInt(PREF_KEY, STATUS_NEG_FOUR - 1) ?: (STATUS_NEG_FOUR - 1)
        }
        return cachedValue
    }

    /**
     * Memory is set first, so later getCachedValue calls return this value without reading
     * storage.
     */
    private fun setCachedValue(value: Int) {
        cachedValue = value
        val store: MMKV? = MMKV.defaultMMKV()
        store?.putInt(PREF_KEY, value)
        LogUtils.debug(
            TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
        )
    }

    /**
     * 仅当状态值大于已记录的值时才发起请求
     */
    fun requestUpdate(status: Int) {
        LogUtils.debug(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getCachedValue()
        )
        // Equal values are skipped too: with -2 recorded, -3 and -2 return here while -1 is sent.
        // Several requests for the same status can go out before the first response arrives.
        if (status <= getCachedValue()) {
            LogUtils.debug(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }

        try {
            StatisticsClient.instance.sendStatistics(
                status,
                ResponseListener(status),
                ErrorListener(status)
            )
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(
                TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.toString()
            )
        }
    }

    private class ResponseListener(id: Int) : Response.Listener<JSONObject> {
        private val requestId: Int = id;

        override fun onResponse(response: JSONObject) {
            handleResponse(response)
        }

        fun handleResponse(response: JSONObject) {
            LogUtils.debug(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestId
            )
            setCachedValue(requestId)
        }
    }

    private class ErrorListener(id: Int) : Response.ErrorListener {
        private val requestId: Int = id;
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.error(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestId
            )
        }
    }
}
