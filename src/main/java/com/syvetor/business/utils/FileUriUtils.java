package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 文件及Uri处理工具类
 *
 * <p>功能：处理文件路径和Uri的转换，适配Android 7.0+的FileProvider</p>
 */
public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 获取文件对应的Uri
     * <p>Android 7.0+ 返回FileProvider Uri，否则返回file Uri</p>
     *
     * @param context 上下文
     * @param file 文件对象
     * @return 文件Uri
     */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(context, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 获取FileProvider对应的Uri
     *
     * @param context 上下文
     * @param file 文件对象
     * @return 文件Uri
     */
    public static Uri getProviderUri(Context context, File file) {
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}), file);
    }

    /**
     * 设置Intent的Data和Type
     *
     * @param context 上下文
     * @param intent 目标Intent
     * @param mimeType MIME类型
     * @param file 文件对象
     * @param needWriteAccess 是否需要写入权限
     */
    public static void setIntentData(Context context, Intent intent, String mimeType, File file, boolean needWriteAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getProviderUri(context, file), mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWriteAccess) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
    }

    /**
     * 设置Intent的Uri和Type
     *
     * @param intent 目标Intent
     * @param mimeType MIME类型
     * @param uri 文件Uri
     * @param needWriteAccess 是否需要写入权限
     */
    public static void setIntentDataUri(Intent intent, String mimeType, Uri uri, boolean needWriteAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWriteAccess) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, mimeType);
    }

    /**
     * 添加Intent的URI权限标志
     *
     * @param intent 目标Intent
     * @param needWriteAccess 是否需要写入权限
     */
    public static void addGrantFlags(Intent intent, boolean needWriteAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWriteAccess) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 创建或获取文件（确保目录存在）
     *
     * @param directory 目录路径
     * @param fileName 文件名
     * @return 文件对象
     */
    public static File ensureFile(String directory, String fileName) {
        File file = new File(directory + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
