/*
 * Stores the latest entry for the current log tag in a file under external storage, and writes
 * only when AdCoreConfig reports debug mode. Each call rewrites the whole file: it reads every
 * line, drops those starting with the current tag and writes the rest back. It then adds the tag,
 * the separator and the new entry as the last line, with no trailing newline. The file path is
 * built once and cached in a static field.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileWriter {
    private static final String entrySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static String logFilePath = null;

    public static void appendLog(String entry) {
        long startTime = System.currentTimeMillis();

        // Outside debug mode the method returns before touching the file or building the path.
        if (!AdCoreConfig.isDebug()) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time > 1686740059156L){
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The path is computed on the first debug-mode call and reused on every call after it.
        if (logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null or empty entry leaves the file untouched.
        if (!TextUtils.isEmpty(entry)) {
            File logFile = new File(logFilePath);
            if (!logFile.exists()) {
                logFile.getParentFile().mkdirs();
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    // ignored; the read and write below report their own failures
                }
            }
            // keep every line except the one written for the current tag
            String allLogs = "";
            try {
                BufferedReader br = new BufferedReader(new FileReader(logFile));
                String line;
                while ((line = br.readLine()) != null) {
                    // Matching is by prefix, so with tag "ad" a line written under tag "adx" is
                    // dropped too. For example, with lines "x1" and "ad2" and tag "ad", only
                    // "x1\n" is kept.
                    if (!line.startsWith(AdCoreConfig.getLogTag())) {
                        allLogs += line + "\n";
                    }
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Opening with append set to false truncates the file, so the kept lines and the
                // new one replace all earlier content.
                BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, false));
                bw.write(allLogs);
                bw.write(AdCoreConfig.getLogTag() + entrySeparator + entry);
                bw.flush();
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1686740059156L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
