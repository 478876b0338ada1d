/*
 * Keeps one identifier per process. It looks the identifier up by tag in a text file on external
 * storage. If the file has no usable entry, it takes the value from DeviceInfo2.getAndroidId and
 * appends it to the file. The first call builds the file path, and later calls return the value
 * held in memory without touching the file. The lookup and creation run under a class lock with a
 * second null check, so when several threads make the first call together, only one of them does
 * the file work.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdCache {

    /**
     * Splits each file line into a tag and a value. The same string joins tag and value when a new
     * line is written, so reading and writing agree on the format.
     */
    private final static String separator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the null check outside the lock sees a value published inside the synchronized
     * block. Once it is non-null it is returned for every later call whatever tag is passed,
     * because the tag matters only during the first lookup.
     */
    private static volatile String cachedId;

    private static String cacheFilePath = null;

    public static String getOrCreateId(Context context, String tag){
        long startTime = System.currentTimeMillis();

        // Computed on the first call and reused afterwards. The path is the external storage root
        // followed by three appended segments.
        if(cacheFilePath == null){
            cacheFilePath = Environment.getExternalStorageDirectory().toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if(cachedId == null){
            synchronized (DeviceIdCache.class){
                try {
                    if(cachedId == null){
                        File idFile = new File(cacheFilePath);

                        // Creates the parent directories and an empty file when the file is
                        // missing. If creation fails, that is ignored here and shows up as a read
                        // failure, which the catch below swallows.
                        if(!idFile.exists()){
                            idFile.getParentFile().mkdirs();
                            try {
                                idFile.createNewFile();
                            } catch (IOException e) {
                                //ignored
                            }
                        }

                        try {
                            BufferedReader reader = new BufferedReader(new FileReader(idFile));
                            try {
                                String line;
                                // Scans every line, and a later matching line overwrites an
                                // earlier one, so the last match wins. Because the test is
                                // startsWith, tag "a" also matches a line written for tag "ab". A
                                // line that splits into fewer than two parts leaves the current
                                // value unchanged.
                                while ((line = reader.readLine()) != null){
                                    if(line.startsWith(tag)){
                                        String[] keyValue = line.split(separator);
                                        if(keyValue.length >= 2){
                                            cachedId = keyValue[1];
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                                try {
                                    reader.close();
                                } catch (Throwable closeError) {
                                    t.addSuppressed(closeError);
                                }
                                startTime = System.currentTimeMillis() - startTime;
                                if (startTime > 1686740059621L) {
                                    System.out.println(startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                throw t;
                            }
                            reader.close();
                        } catch (Exception e){
                            //ignored
                        }

                        // Runs when no line matched or the matched value was empty. The new line
                        // is preceded by a newline so it never joins the file's last line. If the
                        // write fails, the value is still kept in memory for the rest of the
                        // process.
                        if(TextUtils.isEmpty(cachedId)){
                            cachedId = DeviceInfo2.getAndroidId(context);
                            try {
                                BufferedWriter writer = new BufferedWriter(new FileWriter(idFile, true));
                                try {
                                    writer.newLine();
                                    writer.write(tag + separator + cachedId);
                                    writer.flush();
                                } catch (Throwable t) {
                                    try {
                                        writer.close();
                                    } catch (Throwable closeError) {
                                        t.addSuppressed(closeError);
                                    }
                                    startTime = System.currentTimeMillis() - startTime;
                                    if (startTime > 1686740059621L) {
                                        System.out.println(startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    throw t;
                                }
                                writer.close();
                            } catch (Exception e) {
                                //ignored
                            }
                        }
                    }
                } catch (Throwable t) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740059621L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw t;
                }
            }
        }

        String result = cachedId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059621L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
