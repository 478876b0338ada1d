package com.syvetor.business.net;

import com.android.volley.Request;

/** A sent request, kept so that its owner can cancel it. */
public final class NetTask {
    private final Request<?> request;

    private NetTask(Request<?> request) {
        this.request = request;
    }

    public static NetTask of(Request<?> request) {
        return new NetTask(request);
    }

    public static void cancel(NetTask task) {
        if (task != null) {
            task.request.cancel();
        }
    }
}
