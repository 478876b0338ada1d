package com.telmeno.core.base.net;

/** The result of a bid asked of the app's server: the parsed reply, or the failure's message. */
public interface ResponseCallback {
    void onBiddingSuccess(Object resp);

    void onBiddingError(String msg);
}
