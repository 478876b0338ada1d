/*
 * Works out the app's channel as a numeric string and caches it in the static channel field. In
 * debug mode getChannel reads a property on every call. Otherwise it returns the cached value, or
 * asks the channel library, or scans the APK's zip entries once for a name with a decoded prefix.
 * Any result that is not an int becomes the default id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    /**
     * Read from AppConfigKeys when this class initializes, so loading ChannelHelper also loads
     * AppConfigKeys.
     */
    private static int defaultChannelId = AppConfigKeys.settingOUpper;
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static String channelEntryName;
    public static String channel;
    public static String getChannel(Context context) {
        // This branch skips the cache, so the property is read again on each call.
        if(AppSecrets.isDebugMode()){
            channel = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = com.telmeno.core.channel.library.ChannelHelper.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // readChannelFromApk always leaves channelEntryName non-null (at least ""), so the
                // zip is normally scanned only once per process.
                if (channelEntryName == null) {
                    readChannelFromApk(context);
                }

                String[] splits = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // Only the second piece is used. With no separator or an empty name, split returns
                // one piece, channel stays "", and the parse below turns that into the default.
                if (splits.length >= 2) {
                    channel = splits[1];
                }
            }
        }

        // fall back to the default channel when the value is not numeric
        try {
            // parseInt throws on "", null, non-numeric text or values beyond int range such as
            // "3000000000"; each of these stores the default.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelId);
        }

        return channel;
    }

    // looks for the channel marker entry inside the installed APK
    private static synchronized void readChannelFromApk(Context context) {
        String zipPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entriesEnumeration = zipFile.entries();
            // Every entry is visited, and a later match overwrites an earlier one, so the last
            // prefixed entry wins.
            for (; entriesEnumeration.hasMoreElements(); ) {
                ZipEntry entry = entriesEnumeration.nextElement();
                String entryName = entry.getName();
                // An entry containing the decoded marker ends the scan by throwing. The exception
                // is only logged, and any match found before it is kept.
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(prefix)) {
                    ChannelHelper.channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set even on failure, so getChannel can split it without a null check.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveChannelId(Context context, int channelId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(channelPrefKey, channelId);
        editor.apply();
    }

    private static int loadChannelId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the default id when nothing has been saved under the key.
        return sharedPreferences.getInt(channelPrefKey, defaultChannelId);
    }

    public static void setChannelId(Context context, int channelId) {
        // -1 is stored as the default id, not as itself.
        if (channelId == -1) {
            saveChannelId(context, defaultChannelId);
        } else {
            saveChannelId(context, channelId);
        }
    }
 }
