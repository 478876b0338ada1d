/*
 * Sends one statistics event: the singleton client builds a query URL for its endpoint, puts the
 * statistics type into the wrapped device-info parameters, and enqueues a JSON request on the
 * inherited request queue. Results reach the caller only through the passed Volley listeners.
 */
package com.syvetor.business.statistics

import android.content.Context
import com.android.volley.Response
import com.syvetor.business.net.ApiJsonRequest
import com.syvetor.business.net.NetRequestParams
import com.syvetor.business.net.NetTask
import com.syvetor.business.net.NetworkBase
import com.syvetor.business.utils.PermissionHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.AppSecrets

/**
 * @description 统计信息的网络请求
 */
class StatisticsClient: NetworkBase(PermissionHelper.getApplication() as Context) {
    override fun getEndpoint(): String {
 return StringDecoder.decode(byteArrayOf(),byteArrayOf())
    }

    @Throws(Exception::class)
    fun sendStatistics(
        statisticsType:Int,
        successListener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener): NetTask {
        // Both the URL and the body depend on AppSecrets.isDebug, so debug and release builds send
        // different requests.
        val url = NetRequestParams.buildSignedQueryWithEnv(StringDecoder.decode(byteArrayOf(),byteArrayOf()), getEndpoint(), AppSecrets.isDebug)

        val params = NetRequestParams.buildWrappedDeviceInfo(context).apply {
            put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), statisticsType)
        }

        val plainBody = NetRequestParams.wrapJsonPayload(params, AppSecrets.isDebug)

        // The request is added to the queue before wrapping, so the returned NetTask refers to an
        // already enqueued request.
        return ApiJsonRequest(url, plainBody, successListener, errorListener)
            .apply { setUseTestHost(true) }
            .also(requestQueue::add)
            .let(NetTask::of)

    }


    companion object {
        /**
         * The first access from any thread creates the single shared client.
         */
        val instance: StatisticsClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StatisticsClient() }
    }
}
