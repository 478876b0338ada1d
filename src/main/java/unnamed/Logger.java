/*
 * Static logging facade in two parts. The first wraps android.util.Log: every call passes through
 * isLoggable, which needs the global debug flag on and the tag not rejected by LogFilter, then
 * prefixes the tag with buildTag. Info, debug and verbose split long messages into MAX_LOG_LENGTH
 * pieces, and error and info can also append the message to a file. The second part forwards to
 * the orhanobut Logger through the adapter setHandler installed, with no debug flag or filter.
 * forFile hands out LogFileWriter instances for separate background file logs.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Printer;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.LogConfig;
import com.telmeno.core.base.log.LogFilter;
import com.telmeno.core.base.utils.FileUtils;

public class Logger {

    /**
     * Chunk size for info, debug and verbose. Example: a 9,500-character message prints as 4,000,
     * 4,000 and 1,500; one of exactly 8,000 prints as two pieces, because the loop stops once
     * 4,000 remain and the final call prints them.
     */
    public static final int MAX_LOG_LENGTH = 4000;
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts false, so the Log-based methods write nothing until setDebug(true) is called.
     */
    private static boolean debugEnabled = false;

    public static void setDebug(boolean isDebug) {
        long s = System.currentTimeMillis();
        debugEnabled = isDebug;
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebug() {
        long s = System.currentTimeMillis();
        boolean l = debugEnabled;
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * With debug off the filter is not consulted at all; with debug on, a tag logs unless
     * LogFilter reports it filtered.
     */
    private static boolean isLoggable(String tag) {
        long s = System.currentTimeMillis();
        if (debugEnabled) {
            boolean loggable = !LogFilter.getInstance().isFiltered(tag);
            long e = System.currentTimeMillis() - s;
            if (e > 1686740059623L) {
                System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loggable;
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static void logError(String tag, Throwable t) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            // A throwable without a message goes to the standard error stream as a stack trace
            // instead of to Log; one with a message is logged as an error line carrying only that
            // text, with no stack trace.
            String msg = t.getMessage();
            if (msg == null) {
                t.printStackTrace();
            } else {
                // This delegate checks isLoggable again, which gives the same answer unless the
                // flag or filter changes in between.
                logError(tag, msg);
            }
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logError(String tag, String msg, boolean isAppend) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagStr = buildTag(tag);
            // A null message ends the call with nothing written, either to Log or to the file.
            if (msg == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tagStr, msg);
            // With isAppend the message also goes to a file as one line of decoded text, the tag,
            // more decoded text and the message, ended by CRLF.
            if (isAppend) {
                FileUtils.writeToFile(((LogConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tagStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Convenience form that never appends to the file.
     */
    public static void logError(String tag, String msg) {
        long s = System.currentTimeMillis();
        logError(tag, msg, false);
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String tag, String msg, boolean isAppend) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagStr = buildTag(tag);
            if (msg == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Keeps the whole message before chunking shortens msg, so the file line below holds
            // the full text in one piece while Log receives it split.
            final String line = msg;
            if (msg.length() > MAX_LOG_LENGTH) {
                while (msg.length() > MAX_LOG_LENGTH) {
                    String logcontain = msg.substring(0, MAX_LOG_LENGTH);
                    msg = msg.substring(MAX_LOG_LENGTH);
                    Log.i(tagStr, logcontain);
                }
            }
            // Prints the last piece, or the whole message when it never exceeded MAX_LOG_LENGTH;
            // an empty message still produces one empty Log line.
            Log.i(tagStr, msg);
            if (isAppend) {
                FileUtils.writeToFile(((LogConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tagStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + line + "\r\n");
            }
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as logInfo with isAppend false: Log output only.
     */
    public static void logInfo(String tag, String msg) {
        long s = System.currentTimeMillis();
        logInfo(tag, msg, false);
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logDebug(String tag, String msg) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagStr = buildTag(tag);
            if (msg == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Same chunking as logInfo, but debug output never goes to a file.
            if (msg.length() > MAX_LOG_LENGTH) {
                while (msg.length() > MAX_LOG_LENGTH) {
                    String logcontain = msg.substring(0, MAX_LOG_LENGTH);
                    msg = msg.substring(MAX_LOG_LENGTH);
                    Log.d(tagStr, logcontain);
                }
            }
            Log.d(tagStr, msg);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagStr = buildTag(tag);
            if (msg == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Writes at debug level, not error, with the throwable's stack trace attached; a null
            // msg suppresses the entry even when a throwable is given.
            Log.d(tagStr, msg, throwable);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logWarn(String tag, String msg) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagStr = buildTag(tag);
            if (msg == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // No chunking here, so a long warning goes to Log in a single call, unlike info, debug
            // and verbose.
            Log.w(tagStr, msg);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logVerbose(String tag, String msg) {
        long s = System.currentTimeMillis();
        if (isLoggable(tag)) {
            final String tagStr = buildTag(tag);
            if (msg == null) {
                long e = System.currentTimeMillis() - s;
                if (e > 1686740059623L) {
                    System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Same splitting into MAX_LOG_LENGTH pieces as logInfo and logDebug.
            if (msg.length() > MAX_LOG_LENGTH) {
                while (msg.length() > MAX_LOG_LENGTH) {
                    String logcontain = msg.substring(0, MAX_LOG_LENGTH);
                    msg = msg.substring(MAX_LOG_LENGTH);
                    Log.v(tagStr, logcontain);
                }
            }
            Log.v(tagStr, msg);
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String buildTag(String tag) {
        long s = System.currentTimeMillis();
        // Null or empty tags get a fixed decoded tag. A tag already starting with TAG_PREFIX is
        // returned as is; any other gets a decoded string prepended, so a tag Net becomes that
        // string followed by Net.
        if (TextUtils.isEmpty(tag)) {
            String l = StringDecoder.decode(new byte[]{}, new byte[]{});
            long e = System.currentTimeMillis() - s;
            if (e > 1686740059623L) {
                System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return l;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long e = System.currentTimeMillis() - s;
            if (e > 1686740059623L) {
                System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String s2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s2;
    }

    /** Sends the tagged lines below ({@link #tag}, {@link #log}, {@link #info}) through this handler alone. */
    public static void setHandler(LogHandler handler) {
        com.orhanobut.logger.Logger.clearLogAdapters();
        com.orhanobut.logger.Logger.addLogAdapter(handler);
    }

    /**
     * Returns the orhanobut Printer for the given tag; like log and info below, it bypasses
     * debugEnabled and LogFilter and reaches only the adapters set through setHandler.
     */
    public static Printer tag(String tag) {
        return com.orhanobut.logger.Logger.t(tag);
    }

    public static void log(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }

    public static void log(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    /**
     * Info level, with the format arguments applied by the orhanobut Logger.
     */
    public static void info(String message, Object... args) {
        com.orhanobut.logger.Logger.i(message, args);
    }

    /**
     * A new writer is built on every call; two writers for the same name write to the same file.
     */
    public static LogFileWriter forFile(String logFileName) {
        long s = System.currentTimeMillis();
        LogFileWriter l = new LogFileWriter(logFileName);
        long e = System.currentTimeMillis() - s;
        if (e > 1686740059623L) {
            System.out.println(e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }


}
