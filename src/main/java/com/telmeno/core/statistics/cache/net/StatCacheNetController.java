/*
 * Statistics events pass through here to a StatBatcher, which is given this controller as its sink
 * and config; record and flush only delegate to it, and upload sends one batch to the statistics
 * service.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.AdLogger;
import unnamed.StatBatcher;
import unnamed.StatConfig;
import unnamed.StatSink;

/**
 * The statistics events' way to the server: they are cached and batched ({@link StatBatcher}), and each batch is
 * POSTed as JSON to the statistics service.
 */
public class StatCacheNetController extends BaseNetController implements StatSink, StatConfig {
    private static final String TAG = "StatCacheNetController";
    private static final String PATH = "stat/batch";

    private final StatBatcher batcher;

    public StatCacheNetController(Context context) {
        super(context);
        // Passing this gives the batcher the upload method below as its sink and this controller
        // as its config.
        batcher = new StatBatcher(this);
    }

    @Override
    protected String getServiceName() {
        return "statistics/";
    }

    @Override
    public void record(String eventName, JSONObject params) {
        batcher.record(eventName, params);
    }

    @Override
    public void flush() {
        batcher.flush();
    }

    @Override
    public void upload(JSONObject batch) {
        // A batch that fails is only logged; nothing here retries it or hands it back to the
        // batcher.
        requestBuilder().url(buildUrl(PATH)).json(batch).method(1)
                .success((Response.Listener<JSONObject>) response -> AdLogger.logDebug(TAG, "batch sent"))
                .fail(error -> AdLogger.logWarn(TAG, "batch not sent: " + error))
                .build().request();
    }
}
