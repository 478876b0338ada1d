/*
 * Turns strings into compressed bytes and back in two formats: zip and unzip wrap the text in one
 * ZIP entry through the java.util.zip streams, while deflate and inflate drive a Deflater or
 * Inflater directly. Text is converted with the shared charset field on both sides, so output from
 * one method is read back only by its partner. Inflate also needs the same nowrap value that
 * deflate used. Null or empty input gives null, and so does a failed compression or decompression,
 * so callers must check for null instead of catching exceptions.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩和解压
 */
public class CompressionUtils {

    /**
     * Charset name from StringDecoder, used for every String-to-byte conversion in both
     * directions.
     */
    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 压缩数据（成字节）
     *
     * @param content
     * @return
     */
    public static byte[] zip(String content) {
        // A null string and an empty string both give null, not an empty archive.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ZipOutputStream zipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // Only one entry is written; unzip reads just the first entry without checking its
            // name.
            zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zipOutputStream.write(content.getBytes(charset));
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();

            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        } finally {
            // Closing the ZipOutputStream finishes the archive by writing its central directory,
            // so toByteArray below sees complete bytes only after this close.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //最后当然是将字节输出流转换为Zip字节数组
        return byteArrayOutputStream.toByteArray();

    }

    /**
     * 解压（成字符串）
     *
     * @param data
     * @return
     */
    public static String unzip(byte[] data) {
        if (data == null) {
            return null;
        }
        String _content = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(data);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Moves to the first entry, and any later entries are ignored; if there is no entry,
            // read returns -1 at once and the result is an empty string.
            zipInputStream.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies the entry in chunks of up to 1024 bytes until the entry ends.
            while ((offset = zipInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, offset);
            }
            _content = byteArrayOutputStream.toString(charset);

        } catch (IOException e) {
            e.printStackTrace();

            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return _content;

    }


    /**
     * 压缩数据（成字节）
     * <p>
     * level 压缩级别，1：快速，9：最大
     *
     * @param unCompressed 未压缩的字符串
     * @return 压缩后结果
     */
    public static byte[] deflate(String unCompressed, int level, boolean nowrap) {
        if (TextUtils.isEmpty(unCompressed)) {
            return null;
        }
        try {
            byte[] res1Byte = unCompressed.getBytes(charset);
            // The output buffer is the input length plus 10 plus a quarter of the input rounded
            // up; for example, 100 bytes gives 100 + 10 + 25 = 135. A single deflate call writes
            // at most this many bytes, and the copy below keeps only compressedDataLength of them.
            byte[] compressed1 = new byte[res1Byte.length + 10 + new Double(Math.ceil(res1Byte.length * 0.25f)).intValue()];
            // level is Deflater's compression level; nowrap true leaves out the zlib header and
            // checksum, and inflate must be called with the same setting.
            Deflater compresser = new Deflater(level, nowrap);
            compresser.setInput(res1Byte);
            // finish marks the input as complete, so the single deflate call can emit the final
            // block.
            compresser.finish();
            int compressedDataLength = compresser.deflate(compressed1);
            // end releases the Deflater's native memory; the Deflater cannot be used after this.
            compresser.end();
            return Arrays.copyOf(compressed1, compressedDataLength);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解压（成字符串）
     *
     * @param compressed 压缩后数据
     * @return 解压后数据
     */
    public static String inflate(byte[] compressed, int level, boolean nowrap) {
        if (compressed == null) {
            return null;
        }
        try {
            //解压字符串2
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(compressed);
            byte[] res2 = new byte[2955];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int resultLength2;
            // The loop stops when inflate returns 0, which happens at the end of the stream and
            // also when the Inflater needs more input or a preset dictionary, so truncated input
            // gives only the text decoded so far. Corrupt data throws DataFormatException, which
            // is caught and turned into null.
            while ((resultLength2 = decompresser.inflate(res2)) > 0) {
                out.write(res2, 0, resultLength2);
            }
            byte[] r = out.toByteArray();

            // end releases native memory; the bytes were already copied out of the Inflater.
            decompresser.end();
            return new String(r, charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
