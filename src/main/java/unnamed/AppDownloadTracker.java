/*
 * Receives app-download state callbacks from the ad SDK's download listener interface. Only the
 * install callback has any effect: it writes the installed file name and app name to the error
 * log. The idle, active, paused, failed and finished callbacks ignore their byte counts and names
 * and only take two clock readings and compare them.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import static com.syvetor.vipgift.StringDecoder.decode;

public class AppDownloadTracker implements TTAppDownloadListener {
    /**
     * The loader argument is not kept in any field, so no callback in this class can reach it.
     */
    public AppDownloadTracker(AdLoader adLoader) {
        super();
    }

    @Override
    public void onIdle() {
        // Nothing runs between the two readings, so whether a line is printed depends only on the
        // clock moving past the fixed threshold between them; every callback here repeats this
        // pattern.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740061120L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740061120L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740061120L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740061120L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740061120L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // Logs at error level, with the file name first and the app name after a decoded
        // separator. The start reading is taken before this call, so time spent logging counts
        // toward the threshold check.
        AdLogger.logError(decode(new byte[]{}, new byte[]{}), fileName + decode(new byte[]{}, new byte[]{}) + appName);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740061120L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }
}
