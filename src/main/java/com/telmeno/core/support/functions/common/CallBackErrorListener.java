package com.telmeno.core.support.functions.common;

/** Gets why a request failed. */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
