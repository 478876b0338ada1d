/*
 * Works out the app's distribution channel and keeps it in the static field channel. getChannel
 * returns the cached value first, then tries ChannelHelper.getChannel. Only if both are empty does
 * it use readChannelFromApk, which scans the installed APK's zip entries for a name starting with
 * a decoded prefix. That entry name is split on a decoded separator, and the second piece is kept
 * only if it parses as an int; otherwise channel becomes empty. The APK is scanned at most once
 * per successful read, because channelEntry stays non-null afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {


    private static final String RESERVED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Matching zip entry name: null means the APK has not been scanned yet, and "" means it was
     * scanned with no match or an I/O error.
     */
    private static String channelEntry;
    /**
     * Public and mutable; if any caller sets it to null or empty, the next getChannel resolves it
     * again.
     */
    public static String channel;

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();

        // 先从内存中取，
        if (!TextUtils.isEmpty(channel)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        // 从library中取
        channel = com.telmeno.core.channel.library.ChannelHelper.getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }

        // The null check sits outside the synchronized scan, so two threads can both scan; each
        // assigns the name found in the same file.
        if (channelEntry == null) {
            readChannelFromApk(context);
        }

        // Index 1 is the piece after the first separator; a name with no separator gives one piece
        // and leaves channel empty.
        String[] splits = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channel = "";
        if (splits.length >= 2) {
            channel = splits[1];
        }

        // parseInt rejects "" and anything outside int range, so a non-empty result is an
        // optionally signed decimal int string.
        try {
            // 判断channel是否是数字
            Integer.parseInt(channel);
        } catch (Exception e) {
            // 不是数字
            channel = "";
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059115L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;

    }


    private synchronized static void readChannelFromApk(Context context) {
        long startTime = System.currentTimeMillis();

        String sourceDir = context.getApplicationInfo().sourceDir;
        String startWith = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            // There is no break, so when several entries match, the last one in enumeration order
            // wins.
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(startWith)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs in finally, so it also runs after an IOException, and getChannel's split
            // never sees null.
            if (channelEntry == null) {
                channelEntry = "";
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740059115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
