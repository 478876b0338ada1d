/*
 * Sends one analytics event, under the key held in reportKey, whose payload carries a token and
 * the event code 26. buildPayload prints and swallows any JSONException, so send still reports
 * whatever fields were added before the failure.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {
    private val reportKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun send() {
        val data = buildPayload(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26
        )
        AnalyticsUtils.trackEvent(reportKey, data)
    }

    private fun buildPayload(token: String, event: Int): JSONObject {
        val payload = JSONObject()
        try {
            payload.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), token
            )
            payload.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), event
            )
        } catch (error: JSONException) {
            error.printStackTrace()
        }
        return payload
    }
}
