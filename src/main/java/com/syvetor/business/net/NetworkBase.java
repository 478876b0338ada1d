package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Base of the app's server clients: each names its endpoint, and sends on the default request queue. */
public abstract class NetworkBase {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected NetworkBase(Context context) {
        this.context = context;
        this.requestQueue = RequestQueues.getDefaultQueue(context);
    }

    protected abstract String getEndpoint();
}
