/*
 * Configures the app-wide Universal Image Loader singleton and hands out one shared
 * display-options object. initImageLoader must run before images are loaded. It installs an
 * unlimited disk cache under the configured image cache path, using a custom file-naming rule and
 * a downloader that turns network IO failures into a null stream, and then calls
 * CommonUtils.prepareDirectory on that same path. A private helper checks two runtime permissions
 * against the context held by ContextHolder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.config.PathConfig;
import com.telmeno.core.base.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once when the class loads and enables caching of loaded images both in memory and on
     * disk.
     */
    private final static DisplayImageOptions defaultDisplayOptions =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

    /**
     * Returns the shared instance itself, so every caller gets the same caching behaviour.
     */
    public static DisplayImageOptions getDefaultDisplayOptions() {
        long t = System.currentTimeMillis();
        final DisplayImageOptions result = defaultDisplayOptions;
        t = System.currentTimeMillis() - t;
        if (t > 1686740059603L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the configuration from the given context and installs it on the ImageLoader
     * singleton, so it must run before any display call relies on the disk cache or downloader set
     * here.
     */
    public static void initImageLoader(final Context context) {
        long t = System.currentTimeMillis();
        // UnlimitedDiskCache never evicts files by size; the null second argument means no reserve
        // cache directory is configured.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).diskCache(
                new UnlimitedDiskCache(new
                        File(((PathConfig) null).imageCachePath),
                        null,
                        new Md5FileNameGenerator() {

                            @Override
                            public String generate(String imageUri) {
                                long t = System.currentTimeMillis();
                                // empty URIs map to a fixed name
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    // Every null or empty URI gets this same name, so all of them
                                    // share a single cache file.
                                    String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    t = System.currentTimeMillis() - t;
                                    if (t > 1686740059603L) {
                                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return result;
                                }
                                // Uri.parse does not validate its input, and getLastPathSegment
                                // returns null when the path has no segments, such as a bare host,
                                // which falls through to the plain hashed name.
                                Uri uri = Uri.parse(imageUri);
                                String fileName = uri.getLastPathSegment();
                                if (fileName != null) {
                                    String md5 = CommonUtils.md5(fileName);
                                    // The md5 value only decides whether to append the segment;
                                    // the name itself uses the superclass hash, never this value.
                                    if (md5 != null && !md5.equals(fileName)) {
                                        String result = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                        t = System.currentTimeMillis() - t;
                                        if (t > 1686740059603L) {
                                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return result;
                                    }
                                }
                                // Fallback when there is no last segment or the md5 check fails:
                                // the hash plus the decoded suffix only.
                                String result = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                t = System.currentTimeMillis() - t;
                                if (t > 1686740059603L) {
                                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                            }

                        }))

                .imageDownloader(new BaseImageDownloader(context) {
                    // download failures yield no stream instead of an exception
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long t = System.currentTimeMillis();
                        InputStream stream;
                        // Only IOException is caught and turned into a null return; runtime
                        // exceptions from the superclass still propagate to the loader.
                        try {
                            stream = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            t = System.currentTimeMillis() - t;
                            if (t > 1686740059603L) {
                                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        t = System.currentTimeMillis() - t;
                        if (t > 1686740059603L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return stream;
                    }

                }).build());
        // Runs after the loader has been initialised with a disk cache that points at this same
        // path.
        CommonUtils.prepareDirectory(((PathConfig) null).imageCachePath);
        t = System.currentTimeMillis() - t;
        if (t > 1686740059603L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when both permission checks give PERMISSION_GRANTED; the &&
     * short-circuits, so the second permission is not queried once the first is denied.
     */
    private static boolean hasBothPermissions() {
        long t = System.currentTimeMillis();
        boolean result = ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        t = System.currentTimeMillis() - t;
        if (t > 1686740059603L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
