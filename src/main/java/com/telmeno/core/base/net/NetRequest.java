/*
 * A builder collects the URL, method, body, listeners and retry policy, and build copies them into
 * a request object. Its request method turns that object into a Volley request and adds it to the
 * shared queue. The request kind follows the body: json switches to a JSON request, and without it
 * a text request is made.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * A request to a server on a Volley queue, made with {@link #builder(Context)} and sent with {@link #request()}.
 * A request given a JSON body ({@link Builder#json}) gets its reply parsed as a {@link JSONObject}; one without
 * gets the reply text. Subclasses make other kinds of Volley request in {@link #createRequest}.
 */
public class NetRequest<R extends NetRequest<R, T>, T> {
    /**
     * The two request kinds createRequest chooses between: TYPE_JSON makes a JsonObjectRequest and
     * TYPE_TEXT makes a StringRequest.
     */
    protected static final int TYPE_JSON = 0;
    protected static final int TYPE_TEXT = 1;

    protected final RequestQueue requestQueue;
    protected int requestType;
    protected int requestMethod;
    protected String requestUrl;
    protected RetryPolicy retryPolicy;
    protected JSONObject jsonParams;
    /**
     * Held as a wildcard so the builder takes any listener; createRequest casts it by requestType,
     * so it must take JSONObject for JSON requests and String for text ones.
     */
    protected Response.Listener<?> listener;
    protected Response.ErrorListener errorListener;

    /**
     * Each builder field is copied here, so later builder calls leave an already built request
     * unchanged; StringNetRequest resets requestType after this.
     */
    protected NetRequest(Builder builder) {
        this.requestQueue = builder.requestQueue;
        this.requestType = builder.requestType;
        this.requestMethod = builder.requestMethod;
        this.requestUrl = builder.requestUrl;
        this.retryPolicy = builder.retryPolicy;
        this.jsonParams = builder.jsonParams;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
    }

    /**
     * Uses the app's default queue from RequestQueueHolder, the same one the core's other requests
     * share.
     */
    public static Builder builder(Context context) {
        return new Builder(context, RequestQueueHolder.getRequestQueue(context));
    }

    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String url, JSONObject jsonObject) {
        Request<?> request;
        // Only JSON requests send jsonObject as their body, which may be null; text requests send
        // no body.
        if (requestType == TYPE_JSON) {
            request = new JsonObjectRequest(requestMethod, url, jsonObject, (Response.Listener<JSONObject>) listener, errorListener);
        } else {
            request = new StringRequest(requestMethod, url, (Response.Listener<String>) listener, errorListener);
        }
        // Without a policy set, the request keeps Volley's default retry policy.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    /** Puts the request on its queue; the reply reaches the success listener, a failure the fail listener. */
    public void request() {
        // Each call builds a new Volley request from the stored fields, so calling this twice
        // sends the request twice.
        requestQueue.add(createRequest(requestUrl, jsonParams));
    }

    public static class Builder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        /**
         * Defaults to a text GET; json changes only the kind and leaves the method, so a POST also
         * needs method.
         */
        protected int requestType = TYPE_TEXT;
        protected int requestMethod = Request.Method.GET;
        protected String requestUrl;
        protected RetryPolicy retryPolicy;
        protected JSONObject jsonParams;
        protected Response.Listener<?> listener;
        protected Response.ErrorListener errorListener;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder url(String url) {
            this.requestUrl = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.jsonParams = json;
            this.requestType = TYPE_JSON;
            return this;
        }

        public Builder method(int method) {
            this.requestMethod = method;
            return this;
        }

        /**
         * T is not tied to the request kind, so give a JSONObject listener after json and a String
         * listener otherwise.
         */
        public <T> Builder success(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
