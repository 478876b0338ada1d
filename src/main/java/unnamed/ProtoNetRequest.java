/*
 * Sends a protobuf message over Volley and hands a typed protobuf reply back to callers. A caller
 * starts from create with a response prototype, sets the request message on the Builder, and
 * builds a ProtoNetRequest. Its createRequest wraps everything in a ProtoRequest, which posts the
 * serialized message as the HTTP body. The reply bytes are parsed as a NetProtobuf.Response
 * envelope: a zero code turns its data into a new message of the prototype's type, while any other
 * code or unparseable bytes become a VolleyError. Both outcomes pass through ProtoNetRequest's
 * deliverResponse or deliverError, which log in debug mode and then call the listeners held by
 * NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestQueueHolder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtoNetRequest<T extends Message> extends NetRequest<ProtoNetRequest<T>, T> {
    /**
     * Collects the request message and response prototype on top of the common settings kept by
     * NetRequest.Builder; its constructor is private, and the shown code creates it only through
     * create.
     */
    public static class Builder<T extends Message>  extends NetRequest.Builder {

        /**
         * Request body, which may be any Message type unrelated to T; it may stay null, in which
         * case getBody sends no body.
         */
        private Message message;
        /**
         * Response prototype fixed by create; its newBuilderForType is what turns the envelope's
         * data into a T.
         */
        private T prototype;

        private Builder(Context context, RequestQueue requestQueue){
            super(context, requestQueue);
        }

        /**
         * Stores the message that ProtoRequest.getBody later serializes with toByteArray, and
         * returns the builder for chaining.
         */
        public <M extends Message> Builder<T> setMessage(M message){
            long startTime = System.currentTimeMillis();
            this.message = message;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Private, so only code inside ProtoNetRequest can set the prototype; create is where it
         * is called.
         */
        private Builder<T> setPrototype(T prototype) {
            long startTime = System.currentTimeMillis();
            this.prototype = prototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Checks the shared builder state and returns the typed request; build delegates here as
         * well.
         */
        public ProtoNetRequest<T> buildRequest(){
            long startTime = System.currentTimeMillis();
            // Defaults missing JSON parameters to an empty object, so the builder never hands null
            // parameters to the NetRequest constructor.
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            // A URL is required; without one, building fails with IllegalArgumentException instead
            // of producing a request that could not be sent.
            if (requestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            } else {
                // The constructor copies the message and prototype references out of this builder,
                // so later setter calls on the builder don't change this request.
                ProtoNetRequest<T> request = new ProtoNetRequest<T>(this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059605L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return request;
            }
        }

        /**
         * Meets the untyped NetRequest.Builder contract by delegating to buildRequest, so the same
         * URL check applies.
         */
        @Override
        public NetRequest build() {
            long startTime = System.currentTimeMillis();
            ProtoNetRequest<T> request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059605L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }

    /**
     * Message sent as the body; null means the request goes out without one.
     */
    private final com.google.protobuf.Message requestMessage;
    /**
     * Prototype passed to each ProtoRequest to decode successful replies.
     */
    private final T responsePrototype;

    /**
     * Entry point that ties a Builder to the context's shared RequestQueue from RequestQueueHolder
     * and fixes the response type. The prototype must not be null, since a successful reply calls
     * newBuilderForType on it.
     */
    public static <T extends Message> Builder<T> create(Context context, T responsePrototype) {
        long startTime = System.currentTimeMillis();
        Builder<T> builder = new Builder<T>(context, RequestQueueHolder.getRequestQueue(context));
        Builder<T> result = builder.setPrototype(responsePrototype);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called from buildRequest after the URL check has passed.
     */
    protected ProtoNetRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = builder.message;
        this.responsePrototype = builder.prototype;
        this.requestType = 0;
    }

    /**
     * Builds the Volley request that actually goes on the queue, routing its results back through
     * this object's deliverResponse and deliverError.
     */
    @Override
    protected Request<?> createRequest(final String url, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The lambdas capture url so that the debug logs in deliverResponse and deliverError can
        // report it.
        Response.Listener<T> responseListener = response -> deliverResponse(url, response);
        Response.ErrorListener responseErrorListener = error -> deliverError(url, error);
        // Argument order matters: requestUrl becomes the Volley URL, and the url parameter fills
        // ProtoRequest's authToken slot, so getHeaders sends it as a header value whenever it is
        // non-empty.
        ProtoRequest<T> request = new ProtoNetRequest.ProtoRequest<T>(this.requestMethod, this.requestUrl, url, this.requestMessage, this.responsePrototype, responseListener, responseErrorListener);
        // A retry policy set on the builder wins; otherwise the default below applies.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            // Uses a 30000 ms timeout, one retry and backoff 1.0. Volley adds timeout times
            // multiplier on each retry, so the retry waits 30000 + 30000 × 1.0 = 60000 ms before
            // the request fails for good.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }

        // Debug-only trace of method, URL and payload; printing protobuf messages as JSON costs
        // work, so it runs only when debugging is on.
        if (AdLogger.isDebug()) {
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestMethod);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestUrl);
            // Logs the JSON parameters when present, otherwise the protobuf message in JsonFormat
            // text, with an empty string for a null message.
            if (this.jsonParams != null) {
                AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.jsonParams.toString());
            } else {
                AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : "") );
            }

            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Success path that runs after ProtoRequest has unwrapped a zero-code envelope, so response is
     * already a T built from the prototype.
     */
    private void deliverResponse(String url, Message response) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestMethod);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestUrl);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? JsonFormat.printToString(response) : ""));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The listener field is typed by NetRequest, so it is cast to a raw Response.Listener
        // before the message is handed over; a null listener simply drops the reply.
        if (this.listener != null) {
            ((Response.Listener) this.listener).onResponse(response);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path shared by transport failures, parse failures and non-zero envelope codes; error
     * can be a StarbabaServerError carrying the server's code and message.
     */
    private void deliverError(String url, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestMethod);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestUrl);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AdLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without an error listener the failure is only logged, and only in debug mode.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request whose network result is the raw body bytes. Decoding into T waits until
     * deliverResponse, which Volley calls on its delivery thread after parseNetworkResponse
     * succeeds.
     */
    public static class ProtoRequest<T extends Message> extends Request<byte[]> {
        /**
         * Envelope code that means success; parseAndDeliver compares against the literal 0, which
         * equals this value.
         */
        public static final int SUCCESS_CODE = 0;

        /**
         * Value of the single header sent by getHeaders; createRequest fills it with the URL
         * passed to it.
         */
        private final String authToken;

        /**
         * Serialized in getBody each time Volley asks for the body.
         */
        private final MessageLite body;
        private final Response.Listener<T> listener;
        /**
         * Template whose builder type decodes the envelope data.
         */
        private final T responseProto;

        /**
         * 同步锁;
         */
        private final Object lock = new Object();

        /**
         * Volley hands over the bytes returned by parseNetworkResponse. All envelope checks happen
         * in parseAndDeliver, so an unparseable or non-zero envelope ends in deliverError.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            this.parseAndDeliver(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The super call registers errorListener with Volley, so Request.deliverError reaches it;
         * the success listener is kept here because Volley's base class has no field for it.
         */
        public ProtoRequest(int method, String url, String authToken, MessageLite body, T responseProto, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.body = body;
            this.listener = listener;
            this.responseProto = responseProto;
        }

        /**
         * Returns a fixed decoded content type, which Volley sends alongside the bytes from
         * getBody.
         */
        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * With a token, returns a fresh map holding only that one header, replacing Volley's
         * defaults; with a null or empty token it falls back to super.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.authToken)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.authToken);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return map;
            } else {
                // Volley's base getHeaders returns an empty map, so a request without a token
                // sends no extra headers.
                Map<String, String> map = super.getHeaders();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return map;
            }
        }

        /**
         * Serializes the message on every call; a null body means Volley sends the request without
         * one.
         */
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (this.body != null) {
                byte[] bytes = this.body.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bytes;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        /**
         * Runs on a Volley network thread. It keeps the bytes as they are and derives cache
         * entries from the HTTP headers; any exception there becomes a ParseError, so the request
         * fails through the error listener.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> errorResult = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return errorResult;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Unwraps the common reply envelope and routes the result by its code.
         */
        protected void parseAndDeliver(byte[] data) {
            long startTime = System.currentTimeMillis();
            try {
                // Malformed bytes throw InvalidProtocolBufferException, which is handled below.
                NetProtobuf.Response rsp = NetProtobuf.Response.parseFrom(data);
                // Logs the whole envelope as JSON at info level on every reply, not only in debug
                // mode.
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(rsp));
                // Example: code 0 with data holding an encoded T yields that T. Code 5 with msg
                // "x" yields a StarbabaServerError with code 5 and message "x".
                if (rsp.getCode() == 0) {
                    if (this.listener != null) {
                        Response.Listener<T> currentListener;
                        synchronized(this.lock) {
                            currentListener = this.listener;
                        }
                        // mergeFrom on an empty builder of the prototype's type decodes the data,
                        // and the cast to T holds because the builder belongs to T's type. Bad
                        // data here throws the same InvalidProtocolBufferException and is reported
                        // as a ParseError.
                        currentListener.onResponse((T) this.responseProto.newBuilderForType().mergeFrom(rsp.getData()).build());
                    }
                } else {
                    // Non-zero codes become a VolleyError subtype, so callers see server
                    // rejections on the same error path as network failures.
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(rsp.getCode());
                    error.setMessage(rsp.getMsg());
                    // Request.deliverError forwards to the error listener given in the
                    // constructor, which is the lambda built in createRequest.
                    this.deliverError(error);
                }
            } catch (InvalidProtocolBufferException e) {
                // Prints the stack trace only in debug mode; the error is delivered either way.
                if (AdLogger.isDebug()) {
                    e.printStackTrace();
                }

                VolleyError error = new ParseError(e);
                // Copies the parse exception's stack onto the ParseError, so logs point at the
                // parse failure rather than at this line.
                error.setStackTrace(e.getStackTrace());
                this.deliverError(error);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059606L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
