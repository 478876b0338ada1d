/*
 * Reads text from files, assets and plain or gzip-compressed byte arrays into one string. Writes
 * text, bytes or a compressed bitmap after creating the file and its parent folders, and empties
 * or deletes folders recursively. The readers and writers catch their own exceptions, print them,
 * and report failure as null, false or an empty or partial string instead of throwing. Streams are
 * closed through closeQuietly in finally blocks.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;
import android.text.TextUtils;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

/**
 * Reads, writes and deletes files, and saves images where the gallery finds them.
 */
public class FileUtils {

    /**
     * Writes the bitmap to {@code filePath} in the given format and has the media scanner add it to the gallery;
     * with {@code showTip}, a toast tells whether it was saved.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showTip, String filePath,
                                              String name, Bitmap.CompressFormat format) {
        // saveBitmap makes the file and its folders first; the scan runs only on success, so a
        // failed write adds nothing to the gallery.
        boolean saved = saveBitmap(bitmap, filePath, format);
        if (saved) {
            // Null MIME types let the scanner infer the type from the file extension; with no
            // callback, nothing is told when the scan ends.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        }
        if (showTip) {
            Toast.makeText(context, saved ? R.string.image_saved : R.string.image_not_saved, Toast.LENGTH_SHORT).show();
        }
        return saved;
    }

	/**
	 * 读取txt文本文件内容
	 */
	public static String readFileText(String filePath) {
		// An empty path or a missing file gives null, which callers can tell apart from the empty
		// string of an empty file.
		if(TextUtils.isEmpty(filePath)) {
			return null;
		}
		File file = new File(filePath);
		if(!file.exists()) {
			return null;
		}
		StringBuilder buffer = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader br = null;
		try {
			// No charset is given, so the platform default is used.
			inputStreamReader = new InputStreamReader(new FileInputStream(file));
			br = new BufferedReader(inputStreamReader);

			String line;
			// readLine drops line endings, so lines are joined with nothing between them: "a\nb"
			// reads as "ab".
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStreamReader);
			closeQuietly(br);
		}
		// After an exception, the text read so far is returned, not null.
		return buffer.toString();
	}

	/**
	 * 读取assets中的txt文本文件内容
	 */
	public static String readAssetText(Context context, String txtFileName) {
		if(context == null || TextUtils.isEmpty(txtFileName)) {
			return null;
		}
		StringBuilder buffer = new StringBuilder();
		InputStreamReader inputStreamReader = null;
		BufferedReader br = null;
		try {
			// A missing asset throws here; the error is printed and the result is an empty string.
			inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(txtFileName));
			br = new BufferedReader(inputStreamReader);

			String line;
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStreamReader);
			closeQuietly(br);
		}
		return buffer.toString();
	}


	/**
	 * 读取Gzip压缩包中的数据
	 */
	public static String readGzipText(byte[] str) {
		// the first two bytes, zero-filled for a shorter body
		byte[] tmp = Arrays.copyOf(str, 2);
		// Tests for the gzip magic number. For example, bytes 1f 8b give (0x1f << 8) | 0x8b =
		// 0x1f8b, so the data is inflated; any other pair is read as plain bytes.
		boolean gzipflag = ((((tmp[0] & 0xff) << 8) | (tmp[1] & 0xff)) == 0x1f8b) ? true
				: false;

		StringBuilder sb = new StringBuilder();
		InputStream in = null;

		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(str);
			if (gzipflag) {
				in = new GZIPInputStream(bis);
			} else {
				in = bis;
			}
			// Reads in the charset named by StringDecoder, with a 1000-char buffer.
			BufferedReader br = new BufferedReader(new InputStreamReader(in, StringDecoder.decode(new byte[]{},new byte[]{})), 1000);

			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			// Closing again in finally does nothing more, since closing a closed stream has no
			// effect.
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(in);
		}
		return sb.toString();
	}

	/**
	 * 将文本内容写入txt文件
	 */
	public static boolean writeTextFile(String toFileName, String text, boolean append) {
		// Empty text counts as failure, so this cannot create an empty file or truncate one to
		// zero length.
		if(TextUtils.isEmpty(toFileName) || TextUtils.isEmpty(text)) {
			return false;
		}
		FileWriter writer = null;
		boolean result = false;
		try {
			// Makes missing parent folders first, since FileWriter can create the file but not its
			// folders.
			createFile(toFileName);
			// With append true, text is added at the end; with false, the file is truncated first.
			writer = new FileWriter(toFileName, append);
			writer.write(text);

			// Set once write returns. The close in finally then flushes, and a failure there is
			// printed but leaves the result true.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(writer);
		}
		return result;
	}

	/**
	 * 将数据写入文件
	 */
	public static boolean writeBytesFile(byte[] bytes, String toFileName, boolean append) {
		// Null bytes fail, but an empty array still creates the file, empties it when append is
		// false, and returns true.
		if(bytes == null || TextUtils.isEmpty(toFileName)) {
			return false;
		}
		FileOutputStream fos = null;
		boolean result = false;
		try {
			// If createFile returns null, the FileOutputStream constructor throws
			// NullPointerException, which ends in a false result below.
			File tempFile = createFile(toFileName);
			fos = new FileOutputStream(tempFile, append);
			fos.write(bytes);
			fos.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
		return result;
	}

	public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
		// A recycled bitmap cannot be compressed, so it is rejected up front.
		if(bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
			return false;
		}
		FileOutputStream fos = null;
		boolean result = false;
		try {
			createFile(filePath);
			fos = new FileOutputStream(filePath);
			// Quality 100; PNG, being lossless, ignores it. The result is compress's own success
			// flag.
			result = bitmap.compress(format, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
		}
		return result;
	}

	/**
	 * Returns the File for the path, creating missing parent folders and an empty file; an
	 * existing file is left as it is. Returns null on an empty path or on an error.
	 */
	public static File createFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		try {
			File file = new File(filePath);
			File parentfile = file.getParentFile();
			// mkdirs creates every missing level, which createNewFile needs to succeed.
			if (!parentfile.exists()) {
				parentfile.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Prints a failing close instead of throwing, so one bad close in a finally block neither
	 * hides the method's result nor stops the next close.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (null != closeable) {
			try {
				closeable.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empties the folder first because File.delete removes only empty directories. For a plain
	 * file, clearDirectory does nothing and delete removes the file.
	 */
	public static void deleteDir(final String path) {
		try {
			clearDirectory(path);
			final File file = new File(path);
			file.delete();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes everything inside the folder but keeps the folder itself. Returns true only if a
	 * subfolder was met; plain files alone, an empty folder, a missing path or a plain file give
	 * false.
	 */
	public static boolean clearDirectory(final String path) {
		boolean flag = false;
		final File file = new File(path);
		if (!file.exists()) {
			return flag = false;
		}
		if (!file.isDirectory()) {
			return flag = false;
		}
		final String[] dirFiles = file.list();
		for (final String s : dirFiles) {
			File delfile = null;
			// Avoids a doubled separator: "/a/" + "b" and "/a" + "/" + "b" both give "/a/b".
			if (path.endsWith(File.separator)) {
				delfile = new File(path + s);
			}else {
				delfile = new File(path + File.separator + s);
			}
			if (delfile.isFile()) {
				delfile.delete();
			}
			if (delfile.isDirectory()) {
				// A subfolder is emptied and then removed through deleteDir; its path joins the
				// name with the string StringDecoder returns.
				clearDirectory(path
						+ StringDecoder.decode(new byte[]{},new byte[]{}) + s);
				deleteDir(path + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
				flag = true;
			}
		}
		return flag;
	}
}
