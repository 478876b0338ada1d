package com.facebook.stetho.okhttp3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3 is not served). Stetho shows
 * an app's traffic in a desktop inspector, which is not rebuilt: this interceptor hands each request on unchanged and
 * writes one line for each exchange to logcat under the tag "StethoInterceptor".
 */
public class StethoInterceptor implements Interceptor {
    private static final String TAG = "StethoInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in "
                + (System.nanoTime() - start) / 1_000_000 + " ms");
        return response;
    }
}
