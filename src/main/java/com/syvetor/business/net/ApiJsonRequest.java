/*
 * Volley JSON request for the app's API. It keeps the request body as text for logs, prefixes the
 * given URL with one of two hosts, gunzips and parses the reply, and checks a status object inside
 * it before delivery. parseNetworkResponse turns any read or parse failure into a ParseError.
 * deliverResponse then goes through handleJsonResponse, which routes a failed status to the error
 * listener via buildServerError. In debug builds errors are also logged and recorded by
 * CrashLogger.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.DebugLogger;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSecrets;
import unnamed.Logger;

/**
 * 通用类，可直接用。
 */
public class ApiJsonRequest extends JsonObjectRequest {
    //支持的方法
    public static final int METHOD_POST = 1;
    /**
     * Request JSON as text, "{}" when none was given; used only for error objects and crash logs.
     */
    private String requestBody;
    private String url;
    /**
     * Chooses which prefix getUrl prepends; false unless set, and newRequest sets it true.
     */
    private boolean useTestHost = false;

    public ApiJsonRequest(int type, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(type, url, jsonRequest, listener, errorListener);
        this.url = url;
        // The null swap happens after the super call, so only the stored text sees an empty
        // object; the parent request still received null.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    public ApiJsonRequest(String url, JSONObject requestJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestJson, listener, errorListener);
        this.url = url;
        if (requestJson == null) {
            requestJson = new JSONObject();
        }
        requestBody = requestJson.toString();
        // Unlike the method-typed constructor, this one also writes the body to the debug log.
        DebugLogger.logDebug(requestJson.toString());
        applyRetryPolicy();
    }

    public static ApiJsonRequest newRequest(String url, JSONObject requestJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ApiJsonRequest apiJsonRequest = new ApiJsonRequest(url, requestJson, listener, errorListener);
        apiJsonRequest.setUseTestHost(true);
        return apiJsonRequest;
    }

    private void applyRetryPolicy() {
        // 10 second timeout, zero retries and no backoff, so each request makes exactly one
        // attempt.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.f));
    }

    public void setUseTestHost(boolean useTestHost) {
        this.useTestHost = useTestHost;
    }

    @Override
    public String getUrl() {

        if (useTestHost) {
            // The stored url field stays unprefixed, so logs and crash records show the path
            // without the host.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        JSONObject jsonObject;
        try {
            // The reply is always read as gzip text; a plain body or malformed JSON ends up in the
            // catch as a ParseError.
            String str = FileUtils.readGzipText(response.data);
            jsonObject = new JSONObject(str);
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Callers pass the inner status object as jsonResponse, so the code and message come from
     * there. Missing keys give 0 and "" through optInt and optString. A code of 4 additionally
     * forwards the message through JsCallbackSender.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonRequest, JSONObject jsonResponse, int status) {
        //需要先把错误码和错误信息取出来
        int errorCode = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (errorCode == 4) {
            JsCallbackSender.send(PermissionHelper.getApplication(), errorMsg);
        }
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse.toString());
        serverError.setStatus(status);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(errorMsg);
        if (AppSecrets.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMsg + "   " + url);
        }
        //记录到崩溃日志
        CrashLogger.getInstance().logJson(url, requestBody, jsonRequest);
        return serverError;
    }

    @Override
    protected void deliverResponse(JSONObject jsonObject) {
        handleJsonResponse(jsonObject);
    }

    protected void handleJsonResponse(JSONObject jsonObject) {
        try {
            DebugLogger.logDebug(jsonObject.toString());
            // getJSONObject throws when the status object is absent, which lands in the catch and
            // is delivered as a ParseError.
            JSONObject status = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = status.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int msgInner = status.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs code 1 and the second field at 0 (absent counts as 0). For example,
            // code 1 with 2 fails, and a missing code reads as 0 and also fails.
            if (code != 1 || msgInner != 0) {
                // Calls the parent's deliverError directly, which skips this class's debug logging
                // in its deliverError override.
                super.deliverError(buildServerError(url, requestBody, jsonObject, status, code));
            } else {
                super.deliverResponse(jsonObject);
            }
            if (AppSecrets.isDebug()) {
                int jsonCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Debug-only log when the top-level field read here exceeds 500, whatever the
                // status result was.
                if (jsonCode > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonCode + "   " + getUrl());
                }
            }
            //记录到崩溃日志
            CrashLogger.getInstance().logIfLarge(url, requestBody, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only for the missing status object, since the other reads use opt methods.
            super.deliverError(new ParseError(e));
        }

    }

    @Override
    public void deliverError(VolleyError error) {
        // The error listener is notified first; debug logging and crash recording follow.
        super.deliverError(error);
        if (AppSecrets.isDebug()) {
            String errorStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            Logger.log((Object) errorStr);
            CrashLogger.getInstance().logError(url, errorStr);

        }
    }
}
