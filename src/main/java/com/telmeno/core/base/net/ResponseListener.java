package com.telmeno.core.base.net;

/** The result of a core request: the parsed reply, or the failure's message. */
public interface ResponseListener<T> {
    void onResponse(T result);

    void onError(String message);
}
