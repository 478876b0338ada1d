/*
 * Instances come only from Builder, which sets up an OkHttp client with its own HTTP cache and
 * timeouts. For an http(s) URL whose extension the config accepts, the file name is the URL's MD5.
 * Under FORCE an existing file is returned at once. Otherwise the URL is fetched with the
 * WebView's headers, written to a .part file, renamed into place, and the resource dir is trimmed.
 * An unsuccessful or failed fetch falls back to a kept file, or to null.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.syvetor.business.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * Answers a web page's GET requests for the resources its config keeps (by file extension): fetched through an HTTP
 * client with its own cache, and kept as files in the resource dir. With {@link CacheType#FORCE} a kept resource is
 * served from its file without asking the server again. Other requests are left to the WebView (null).
 */
public class MyWebViewCacheInterceptor {

    private static final String TAG = MyWebViewCacheInterceptor.class.getSimpleName();

    private final File resourceDir;
    private final long maxCacheSize;
    private final CacheType cacheType;
    private final a cacheConfig;
    private final boolean debug;
    private final OkHttpClient client;

    private MyWebViewCacheInterceptor(Builder builder) {
        // Both dirs default to folders under the app cache dir named after the class. maxCacheSize
        // bounds the HTTP cache and the resource files separately.
        File cacheDir = builder.cacheDir != null ? builder.cacheDir : new File(builder.context.getCacheDir(), TAG);
        resourceDir = builder.resourceDir != null ? builder.resourceDir
                : new File(builder.context.getCacheDir(), TAG + "-resources");
        maxCacheSize = builder.maxCacheSize;
        cacheType = builder.cacheType;
        cacheConfig = builder.cacheConfig;
        debug = builder.debug;
        client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, maxCacheSize))
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .build();
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        // Anything other than a GET with a URL goes to the WebView untouched.
        if (request == null || request.getUrl() == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return intercept(request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse intercept(String url) {
        return intercept(url, null);
    }

    private WebResourceResponse intercept(String url, Map<String, String> headers) {
        // Schemes such as data: or file: are never fetched here.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (cacheConfig == null || !cacheConfig.canCache(extension)) {
            return null;
        }
        // The full URL, query included, is hashed, so the same path with two different queries is
        // kept as two files.
        File file = new File(resourceDir, ByteString.encodeUtf8(url).md5().hex());
        // Without FORCE, a kept file is used only when the fetch fails or is unsuccessful.
        if (cacheType == CacheType.FORCE && file.isFile()) {
            log("from cache: " + url);
            return respond(file, extension);
        }
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        // The body is copied to disk before try-with-resources closes the response, so the
        // returned stream reads the file, not the network.
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                log("not kept, " + response.code() + ": " + url);
                // An error status such as 404 leaves the kept copy in place and serves it if it
                // exists.
                return file.isFile() ? respond(file, extension) : null;
            }
            save(response.body().byteStream(), file);
            log("kept: " + url);
            return respond(file, extension);
        } catch (IOException e) {
            log("not fetched: " + url + " " + e);
            return file.isFile() ? respond(file, extension) : null;
        }
    }

    private void save(InputStream body, File file) throws IOException {
        // A failure to create the dir becomes an IOException, which intercept catches and answers
        // from a kept file or with null.
        if (!resourceDir.isDirectory() && !resourceDir.mkdirs()) {
            throw new IOException("no dir " + resourceDir);
        }
        // Writing to .part and renaming afterwards keeps a half-written download from ever sitting
        // under the real name.
        File part = new File(resourceDir, file.getName() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = body.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't keep " + file);
        }
        trim();
    }

    /** Drops the oldest kept files while they take more than the maximum size. */
    private void trim() {
        File[] files = resourceDir.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Files are sorted oldest first by modification time. For example, with a 100 MB maximum
        // and files of 60, 30 and 20 MB (oldest first), the total is 110, so the 60 MB file goes
        // and the loop stops at 50.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static WebResourceResponse respond(File file, String extension) {
        try {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // A null encoding leaves charset handling to the WebView; unknown extensions are
            // served as application/octet-stream.
            return new WebResourceResponse(TextUtils.isEmpty(mime) ? "application/octet-stream" : mime, null,
                    new FileInputStream(file));
        } catch (IOException e) {
            // If the file vanished after the check, FileNotFoundException yields null and the
            // WebView loads the resource itself.
            return null;
        }
    }

    private void log(String message) {
        if (debug) {
            LogUtils.logDebug(TAG, message);
        }
    }

    /** The interceptor's settings, as the app's start gives them. */
    public static class Builder {
        private final Context context;
        private File cacheDir;
        private File resourceDir;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; both timeouts default to 20 seconds.
         */
        private long maxCacheSize = 100 * 1024 * 1024;
        private long connectTimeout = 20;
        private long readTimeout = 20;
        /**
         * If cacheType is left null, FORCE never matches and every kept resource is fetched again.
         */
        private CacheType cacheType;
        /**
         * Without a config, intercept returns null for every request.
         */
        private a cacheConfig;
        private boolean debug;

        public Builder(Context context) {
            // Holds the application context, so a builder or interceptor kept around does not hold
            // on to an activity.
            this.context = context.getApplicationContext();
        }

        /** Where the HTTP client keeps its cache. */
        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        /** Where the kept resources are. */
        public Builder setResourceDir(File resourceDir) {
            this.resourceDir = resourceDir;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        /** In seconds. */
        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /** In seconds. */
        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** Which extensions are kept. */
        public Builder setCacheConfig(a cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Each build creates a new OkHttpClient and Cache on the configured dirs.
         */
        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
