package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import cn.syvetor.company.base.R;

/**
 * Saves images where the gallery finds them.
 */
public class FileUtils {

    /**
     * Writes the bitmap to {@code filePath} in the given format and has the media scanner add it to the gallery;
     * with {@code showTip}, a toast tells whether it was saved.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showTip, String filePath,
                                              String name, Bitmap.CompressFormat format) {
        boolean saved = FileUtils2.saveBitmap(bitmap, filePath, format);
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        }
        if (showTip) {
            Toast.makeText(context, saved ? R.string.image_saved : R.string.image_not_saved, Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
