/*
 * Writes diagnostic log entries to per-day folders on external storage and skips entries whose tag
 * is in an ignore set. logIfLarge and logJson check the tag and the AppSecrets switch, format a
 * message, and pass it to logInfo or logError. Both of those funnel into saveLog with a level
 * string. saveLog works on a background thread: it builds a level-plus-name line, gets the day's
 * folder from getLogDirectory (which also prunes older folders), and writes the content to a file
 * named from the sanitized line and time. The single instance comes from a lazily loaded holder
 * class.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.TimeSync;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppSecrets;

public class CrashLogger {


	/**
	 * Threshold for the length value read from the response; logIfLarge logs only when that value
	 * is 500 or more.
	 */
	public static final int MAX_LOG_LENGTH = 500;

	/**
	 * Filled once in the static block; a tag taken from the log name that matches any entry
	 * suppresses both JSON logging methods.
	 */
	private static final Set<String> IGNORED_TAGS = new HashSet<>();

	static {
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	private CrashLogger() {

	}

	/**
	 * Holder idiom: the JVM initializes INSTANCE on the first getInstance call, which gives a
	 * lazily created singleton with no explicit locking.
	 */
	private static class LoggerHolder {
		private static final CrashLogger INSTANCE = new CrashLogger();
	}

	public static CrashLogger getInstance() {
		return LoggerHolder.INSTANCE;
	}

	/**
	 * logName and response must be non-null. optInt returns 0 when the key is absent, so a
	 * response without that field is never logged; a length of 499 is skipped and 500 is logged.
	 */
	public void logIfLarge(String logName, String content, JSONObject response) {
		if (IGNORED_TAGS.contains(extractTag(logName))) {
			return;
		}

		int responseLength = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (responseLength >= MAX_LOG_LENGTH) {
			if (AppSecrets.isEnabled()) {
				logInfo(logName,
						String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logName, content, responseLength));
			}
		}
	}

	/**
	 * Unlike logIfLarge, this logs every non-ignored response at error level with the full
	 * response text, provided AppSecrets is enabled.
	 */
	public void logJson(String logName, String content, JSONObject response) {
		if (IGNORED_TAGS.contains(extractTag(logName))) {
			return;
		}

		if (AppSecrets.isEnabled()) {
			logError(logName, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
					logName, content, response.toString()));
		}
	}

	public void logInfo(String logName, String content) {
		saveLog(StringDecoder.decode(new byte[]{}, new byte[]{}), logName, content);
	}

	public void logError(String logName, String content) {
		saveLog(StringDecoder.decode(new byte[]{}, new byte[]{}), logName, content);
	}

	/**
	 * Returns the text from six characters past the first marker up to the second marker, or null
	 * when either marker is missing; the second marker must sit at least six characters after the
	 * first for substring to succeed.
	 */
	private String extractTag(String logName) {
		int start = logName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (start != -1) {
			int end = logName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (end != -1) {
				return logName.substring(start + 6, end);
			}
		}

		return null;
	}

	/**
	 * Same marker search as extractTag, but it skips five characters; when either marker is
	 * missing, the whole logName is kept.
	 */
	private String buildLogLine(String level, String logName) {
		int start = logName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (start != -1) {
			int end = logName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (end != -1) {
				logName = logName.substring(start + 5, end);
			}
		}

		return level + StringDecoder.decode(new byte[]{}, new byte[]{}) + logName;
	}

	/**
	 * Each call submits the write to a newly created cached thread pool, so the caller returns at
	 * once and writes from concurrent calls may run in parallel.
	 */
	private void saveLog(String level, String logName, String content) {
		Executors.newCachedThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				String logLine = buildLogLine(level, logName);
                // The day folder is named from the TimeSync clock, while the file-name time below
                // comes from the device clock.
                String date = DateUtils.formatDateWithStyle(new Date(TimeSync.getInstance().now()), DateStyle.YYYY_MM_DD);
				String logDir = getLogDirectory(date);
				// getLogDirectory returns null only when the root cannot be listed; in that case
				// nothing is written.
				if (logDir != null) {
					String dateTime = DateUtils.formatDateWithStyle(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
                    String logText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
							logLine, dateTime);
                    logText = sanitize(logText);
					// the sanitized text names the file inside the day's folder; the content is its body
					FileUtils.writeTextFile(
							String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
									logDir, logText),
							content, false);
				}
			}
		});
	}

	/**
	 * replaceAll treats the first decoded string as a regular expression, not as a literal.
	 */
	private String sanitize(String input) {
		final String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String replacement = StringDecoder.decode(new byte[]{}, new byte[]{});
        return input.replaceAll(decoded, replacement);
    }

	/**
	 * Creates the root if needed, sorts its entries by last-modified time, deletes all but the
	 * three newest, and then returns the path of the folder for the given date, creating it if
	 * absent. Pruning runs before the new day's folder is created, so up to four folders can exist
	 * afterwards. With five entries, the two oldest are deleted.
	 */
	private String getLogDirectory(String date) {
		String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
				Environment.getExternalStorageDirectory());
		File rootFile = new File(path);
		if (!rootFile.exists()) {
			rootFile.mkdirs();
		}

		File[] dirs = rootFile.listFiles();
		// listFiles returns null when the path is not a directory or an I/O error occurs.
		if (dirs == null) {
			return null;
		}

		// oldest first
		Arrays.sort(dirs, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareFiles((File) o1, (File) o2);
			}

			public int compareFiles(File f1, File f2) {
				// Returns the sign of the long difference rather than casting it to int, which
				// could overflow.
				long diff = f1.lastModified() - f2.lastModified();
				if (diff > 0L) {
					return 1;
				} else if (diff == 0L) {
					return 0;
				}
				return -1;
			}
		});

		// keep only the three newest entries
		int dirNum = dirs.length;
		if (dirNum > 3) {
			for (int i = 0; i < dirNum - 3; i++) {
				FileUtils.deleteDir(dirs[i].getAbsolutePath() );
			}
		}

		File dirFile = new File(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + date);
		if (!dirFile.exists()) {
			if (dirFile.mkdirs()) {
				return dirFile.getAbsolutePath() ;
			}
		}

		// The same path is returned whether or not mkdirs succeeded, so a failed creation only
		// shows up when the later write fails.
		return dirFile.getAbsolutePath() ;
	}

}
