package com.telmeno.core.base.net;

/** The result of a core request: the parsed reply, or the failure's message. */
public interface NetCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
