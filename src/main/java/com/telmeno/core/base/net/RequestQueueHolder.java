package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.business.net.RequestQueues;

/** The one Volley queue the core's requests share: the app's default queue. */
public final class RequestQueueHolder {

    private RequestQueueHolder() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        return RequestQueues.getDefaultQueue(context);
    }
}
