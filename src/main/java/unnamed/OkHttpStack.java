/*
 * Lets Volley run its requests over an OkHttpClient and get Apache HttpResponse objects back.
 * performRequest derives a per-request client carrying the request's timeout, copies the Volley
 * headers and the extra header map into an OkHttp builder, and lets applyRequest set the method
 * and body. It then executes the call synchronously and rebuilds the status line, entity and
 * headers in Apache form. The helpers are static and share no state; the injected client is the
 * only field.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

@SuppressWarnings("deprecation")
public class OkHttpStack implements HttpStack {

    /**
     * Base client; each request derives its own copy through newBuilder, so this instance's
     * timeouts are never changed.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        final ResponseBody body = response.body();
        // The entity reads straight from the OkHttp body stream; nothing is buffered here.
        entity.setContent(body.byteStream());
        // OkHttp reports -1 when the length is unknown, and that value is passed through
        // unchanged.
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (body.contentType() != null) {
            // Only the top-level type is kept; a body typed text/html; charset=utf-8 yields text.
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    private static void applyRequest(Request.Builder builder, com.android.volley.Request<?> request)
            throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            // Legacy Volley mode becomes a POST only when getPostBody returns bytes; with null the
            // builder keeps OkHttp's default method, GET.
            case Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case Method.GET:
                builder.get();
                break;
            case Method.DELETE:
                builder.delete();
                break;
            case Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Method.HEAD:
                builder.head();
                break;
            case Method.OPTIONS:
                // Uses a decoded method name with no body, as the TRACE case below does.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case Method.TRACE:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            // Any method code outside these cases aborts the request before the call is built.
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static RequestBody createRequestBody(com.android.volley.Request r) throws AuthFailureError {
        final byte[] body = r.getBody();
        // A null body becomes an empty body with no media type, because OkHttp's post, put and
        // patch require a non-null RequestBody.
        if (body == null) return RequestBody.create(null, new byte[0]);

        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
    }

    /**
     * Pairs a decoded protocol name with a version number: HTTP_1_0 gives 1.0, HTTP_1_1 gives 1.1,
     * SPDY_3 gives 3.1 and HTTP_2 gives 2.0. Any other constant falls out of the switch and throws
     * IllegalAccessError.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
        }
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> map)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // One timeout drives all three phases; a getTimeoutMs of 2500 gives read, connect and
        // write 2500 ms each. The derived client shares the base client's connection pool and
        // dispatcher.
        OkHttpClient client = this.client.newBuilder()
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder();
        // addHeader appends rather than replaces, so a name present in both the request headers
        // and the extra map is sent twice.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : map.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // The method and body are set after the headers, and the URL is applied just before build.
        applyRequest(builder, request);
        Call call = client.newCall(builder.url(request.getUrl()).build());
        // Blocks the calling thread; network failures surface as IOException to Volley.
        Response response = call.execute();
        StatusLine line = new BasicStatusLine(toProtocolVersion(response.protocol()), response.code(), response.message());
        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(line);
        basicHttpResponse.setEntity(toHttpEntity(response));
        Headers headers = response.headers();
        // Headers are copied by index, so repeated names stay separate Apache headers in their
        // original order.
        for (int i = 0, l = headers.size(); i < l; i++) {
            String name = headers.name(i), value = headers.value(i);
            if (name != null) {
                Header h = new BasicHeader(name, value);
                basicHttpResponse.addHeader(h);
            }
        }
        return basicHttpResponse;
    }
}
