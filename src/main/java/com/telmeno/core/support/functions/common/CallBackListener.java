package com.telmeno.core.support.functions.common;

/** Gets what a request answered. */
public interface CallBackListener<T> {

    void onSuccess(T data);
}
