/*
 * Sends signed, encoded JSON POST requests through one shared OkHttp client and reports the
 * outcome to Volley-style listeners. post puts device info, a timestamp and a signature over them
 * into a single header, nests the params in a wrapper object, encodes it as the body, and creates
 * a timer keyed by the URL before enqueueing. The callback decodes the reply, reads an error code
 * from it, and routes to one notify helper. Each helper logs through logResponse or logFailure and
 * then calls a listener. Every listener call is posted through HandlerUtils.runOnMainThread, so no
 * listener runs on OkHttp's callback thread.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
    /**
     * Created lazily by getClient and then shared by every request that post sends.
     */
    private static OkHttpClient client;
    protected static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static OkHttpClient getClient(){
        long startTime = System.currentTimeMillis();

        // The client has a 30-second connect timeout, retries when a connection fails, and takes
        // its event listeners from the factory supplied by TimingEventListener.
        if(client == null){
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(TimingEventListener.createFactory()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient result = client;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059605L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void post(Context context, String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener){
        long startTime = System.currentTimeMillis();

        // The device info object becomes the single header value. The timestamp is added before
        // signing so the signature covers it. The signature is added afterwards, so it is not part
        // of its own input. If either put throws, the request still goes out with whatever fields
        // were set.
        JSONObject commonHeaders = com.syvetor.business.net.NetRequestParams.buildBaseDeviceInfo(context);
        try {
            commonHeaders.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.sign(commonHeaders);
            commonHeaders.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        }catch (JSONException ignored){
        }

        String headerStr = commonHeaders.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON text carry non-ASCII characters, which OkHttp's plain
        // add rejects with an exception.
        headersBuilder.addUnsafeNonAscii(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), headerStr);
        Headers headers = headersBuilder.build();
        // The request stays a GET unless params is non-null, in which case the post call below
        // sets the method and body.
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headers);
        // The caller's params are nested under one key of a fresh object, and the whole wrapper
        // text goes through EncodeUtils.encode to form the body. A failed put is only printed,
        // which leaves the wrapper empty.
        if (params != null){
            JSONObject realParams = new JSONObject();
            try {
                realParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(realParams.toString()));
            requestBuilder.post(requestBody);
        }
        Request request = requestBuilder.build();
        // Creates a timer keyed by the full URL string before the call is enqueued.
        TimerRegistry.createTimer(request.url().toString());
        okhttp3.Call call = getClient().newCall(request);
        // enqueue returns at once. Later, exactly one of onFailure or onResponse runs on an OkHttp
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();

                // Transport failures, such as no connection or a timeout, arrive here. With no
                // errorListener they are dropped and nothing is logged.
                if(errorListener != null){
                    HandlerUtils.runOnMainThread(() -> notifyFailure(call, headerStr, params, e, errorListener));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs on the main thread. It wraps only the IOException's message in a VolleyError,
            // so the listener does not get the original exception or its cause.
            private static void notifyFailure(Call call, String headerStr, JSONObject params, IOException e, com.android.volley.Response.ErrorListener errorListener) {
                long startTime = System.currentTimeMillis();

                logFailure(call, headerStr, params, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long startTime = System.currentTimeMillis();

                try {
                    ResponseBody responseBody = response.body();
                    if(responseBody != null){
                        // string() reads the whole body into memory. The text is passed through
                        // EncodeUtils.decode before it is parsed as JSON.
                        String bodyStr = EncodeUtils.decode(responseBody.string());
                        JSONObject json = new JSONObject(bodyStr);
                        // optInt yields 0 when the code field is missing or not numeric, so a
                        // reply without that field counts as success. The HTTP status is never
                        // checked, and only this field decides which listener is called.
                        int errorCode = json.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errorCode ==0){
                            if (listener != null){
                                HandlerUtils.runOnMainThread(() -> notifySuccess(call, headerStr, params, json, listener));
                            }
                        }else {
                            // A nonzero code becomes a StarbabaServerError holding the code and
                            // the server's message. optString supplies an empty string when the
                            // message field is absent.
                            String msg = json.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(msg);

                            if (errorListener!=null){
                                HandlerUtils.runOnMainThread(() -> notifyServerError(call, headerStr, params, json, errorListener,error));
                            }
                        }
                    }else {
                        // A null body is reported as a ParseError wrapping a NullPointerException,
                        // with the exception's stack trace copied onto the error.
                        NullPointerException ex = new NullPointerException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ParseError error = new ParseError(ex);
                        error.setStackTrace(ex.getStackTrace());
                        if(errorListener != null) {
                            HandlerUtils.runOnMainThread(() -> notifyNullBodyError(call, headerStr, params, ex, errorListener, error));
                        }
                    }
                } catch (Exception jEx) {
                    if (AdLogger.isDebug()){
                        jEx.printStackTrace();
                    }
                    ParseError error = new ParseError(jEx);
                    error.setStackTrace(jEx.getStackTrace());
                    if(errorListener != null){
                        HandlerUtils.runOnMainThread(() -> notifyParseError(call, headerStr, params, jEx, errorListener, error));
                    }

                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The listener receives only one nested object from the reply, not the whole JSON.
            // optJSONObject returns null when that key is missing or not an object, so the
            // listener must handle null.
            private static void notifySuccess(Call call, String headerStr, JSONObject params, JSONObject json, com.android.volley.Response.Listener<JSONObject> listener) {
                long startTime = System.currentTimeMillis();

                logResponse(call, headerStr, params, json);
                listener.onResponse(json.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full reply JSON, because the server did answer, and then passes the error
            // built in onResponse to errorListener.
            private static void notifyServerError(Call call, String headerStr, JSONObject params, JSONObject json, com.android.volley.Response.ErrorListener errorListener,
                    StarbabaServerError error) {
                long startTime = System.currentTimeMillis();

                logResponse(call, headerStr, params, json);
                errorListener.onErrorResponse(error);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs through logFailure, so the trace ends with the NullPointerException's message,
            // and then reports the ParseError built in onResponse.
            private static void notifyNullBodyError(Call call, String headerStr, JSONObject params, NullPointerException ex,
                    com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                long startTime = System.currentTimeMillis();

                logFailure(call, headerStr, params, ex);
                errorListener.onErrorResponse(error);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the exception's message and then hands errorListener the ParseError that wraps
            // it.
            private static void notifyParseError(Call call, String headerStr, JSONObject params, Exception ex,
                    com.android.volley.Response.ErrorListener errorListener, VolleyError error) {
                long startTime = System.currentTimeMillis();

                logFailure(call, headerStr, params, ex);
                errorListener.onErrorResponse(error);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059605L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a framed block of method, URL, params, header JSON and reply JSON, only when AdLogger
     * debug mode is on. Null params print as an empty string.
     */
    private static void logResponse(Call call, String headerStr, JSONObject params, JSONObject responseJson) {
        long startTime = System.currentTimeMillis();

        if (AdLogger.isDebug() ) {
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().method());
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().url());
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + headerStr);
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059605L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but it ends with the exception's message in place of the reply
     * JSON. A null message prints as "null".
     */
    private static void logFailure(Call call, String headerStr, JSONObject params, Exception e) {
        long startTime = System.currentTimeMillis();

        if (AdLogger.isDebug() ) {
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().method());
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + call.request().url());
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + headerStr);
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AdLogger.logVerbose(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059605L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
