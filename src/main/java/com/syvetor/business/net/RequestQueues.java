/*
 * Keeps lazily created, process-wide Volley request queues that send traffic through OkHttp with a
 * Stetho network interceptor. The three static getters are synchronized, so each queue is built at
 * most once. The two sized queues come from newRequestQueue, which also starts them.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.AdDebugSwitch;
import unnamed.OkHttpStack;

/**
 * 请求队列管理
 */

    public class RequestQueues {
        /**
         * Built by Volley.newRequestQueue, which starts the queue itself.
         */
        private static RequestQueue defaultQueue;
        private static RequestQueue largeQueue;
        private static RequestQueue smallQueue;

        private RequestQueues() {
        }

        public static synchronized RequestQueue getDefaultQueue(Context context) {
            if (defaultQueue == null) {
                defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build()));
            }
            return defaultQueue;
        }

        /**
         * At least six threads: 8 cores give 8-1=7, and 4 cores give max(6,3)=6. The core count is
         * read on every call but used only the first time.
         */
        public static synchronized RequestQueue getLargeQueue(Context context) {
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            if (largeQueue == null) {
                largeQueue = newRequestQueue(context, Math.max(6, availableProcessors - 1));
            }
            return largeQueue;
        }

        /**
         * Uses the application context from PermissionHelper instead of a caller's, and caps
         * threads at four: 4 cores give 3, 8 cores give 4.
         */
        public static synchronized RequestQueue getSmallQueue() {
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            if (smallQueue == null) {
                smallQueue = newRequestQueue(PermissionHelper.getApplication(), Math.min(4, availableProcessors - 1));
            }
            return smallQueue;
        }

        /**
         * Each call builds a new queue with its own OkHttpClient and a disk cache in a
         * StringDecoder-named folder under getCacheDir. Responses are delivered on
         * AsyncTask.SERIAL_EXECUTOR, so callbacks run one at a time on a background thread.
         */
        public static RequestQueue newRequestQueue(Context context, int i) {
            File file = new File(context.getCacheDir(), StringDecoder.a(new byte[]{}, new byte[]{}));
            OkHttpClient.Builder addNetworkInterceptor = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
            AdDebugSwitch.isEnabled();
            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(file), new BasicNetwork(new OkHttpStack(addNetworkInterceptor.build())), i, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
            // Because the queue is started here, callers can add requests to it right away.
            requestQueue.start();
            return requestQueue;
        }
    }
