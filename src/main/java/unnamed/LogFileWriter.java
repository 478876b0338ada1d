/*
 * Appends lines of text to a named file in a subdirectory of the application's external files
 * directory, doing the disk work on an IO background thread so callers return at once. Each append
 * first resolves the application context through ServiceLocator. It then deletes the file if it
 * has grown past MAX_FILE_SIZE, so the log restarts rather than growing without end. Instances
 * come from Logger.forFile.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;

public class LogFileWriter {
    private static final String LOG_FILE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the product fits in an int before widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;

    private final String fileName;

    /**
     * A null or empty name falls back to a fixed decoded file name, so callers need not supply
     * one.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    public void appendLine(final String text) {
        long s = System.currentTimeMillis();
        // The task is only queued; appendLine returns before the text is written, and nothing
        // reports back to the caller.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long s = System.currentTimeMillis();
                Context context = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                // Without an application context the line is dropped without any message.
                if (context == null) {
                    long e = System.currentTimeMillis() - s;
                    if (e > 1686740059623L) {
                        System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                File targetFile = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long size = FileUtils.getFileSize(targetFile);


                // Size is checked before writing, so the file can end up above the cap by one
                // line; after deletion the write below recreates it holding only this line.
                if (targetFile.exists() && size > MAX_FILE_SIZE) {
                    FileUtils.deleteFile(targetFile.getPath());
                }
                // The third argument true appends instead of overwriting, and a newline follows
                // each text.
                FileIOUtils.writeFileFromString(targetFile, text + "\n", true);
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long s = System.currentTimeMillis();
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long s = System.currentTimeMillis();
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFail(Throwable t) {
                long s = System.currentTimeMillis();
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059624L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
