package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Base of the core's server clients: each names its service, and its URLs are the host, the service and a path. */
public abstract class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        this.requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    protected abstract String getServiceName();

    protected String getHost() {
        return NetUrls.getHost();
    }

    protected String buildUrl(String path) {
        return NetUrls.buildUrl(getHost(), getServiceName(), path);
    }

    protected NetRequest.Builder requestBuilder() {
        return new NetRequest.Builder(context, requestQueue);
    }
}
