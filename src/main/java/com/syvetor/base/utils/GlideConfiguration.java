/*
 * Configures Glide for the app: a size-capped disk cache in the internal cache directory, image
 * URLs fetched through an OkHttp client, and manifest-declared modules ignored. Glide calls
 * applyOptions while building its instance and registerComponents when registering loaders.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    public final static String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 默认的GLIDE_CACHE_SIZE为150M
     */
    public static final int GLIDE_CACHE_SIZE = 150 * 1000 * 1000;

    /**
     * 设置自定义缓存路径
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cache lives in the GLIDE_CACHE_DIR subfolder of the app's internal cache directory
        // and is capped at GLIDE_CACHE_SIZE bytes, which is 150,000,000.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    /**
     * Connect and read timeouts are both ten minutes, so slow image downloads wait a long time
     * before they fail.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //设置网络框架为OKHttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();

        // If the registry is null, no OkHttp loader is added.
        if (registry != null) {
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading module declarations from the manifest, so only
        // this annotated module applies.
        return false;
    }
}
