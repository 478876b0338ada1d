package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    public final static int MODE_TILE    = 0;
    public final static int MODE_STRETCH = 1;
    public final static int MODE_FIT     = 2;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /* Provide tiling of bitmap over rectangular region. Defers to stretch if
     * the bitmap is larger than the target area.
     *
     * canvas  drawing surface.
     * b       bitmap to draw
     * left    left edge of rectangular region to draw into, in pixels.
     * top     top edge of rectangular region to draw into, in pixels.
     * right   right edge of rectangular region to draw into, in pixels.
     * bottom  bottom edge of rectangular region to draw into, in pixels
     * Paint   paint parameters to use.
     */
    public static void tileBitmap(Canvas canvas, Bitmap b, int left, int top, int right, int bottom, Paint Paint) {
        long startTime = System.currentTimeMillis();
    
        int b_width = b.getWidth();
        int canvas_width = right - left;
        if (b_width > canvas_width) {
            stretchBitmap(canvas, b, left, top, right, bottom, Paint);
        } else if (b.getHeight() > (bottom - top)) {
            stretchBitmap(canvas, b, left, top, right, bottom, Paint);
        } else {
            // Create a bitmapshader and use that as the paint shader for a straight away drawRect.
            Rect canvas_rect = new Rect(0,0,right - left, bottom - top);
            BitmapShader BitmapShader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Shader paint_shader = Paint.getShader();
            Paint.setShader(BitmapShader);

            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(canvas_rect, Paint);
            Paint.setShader(paint_shader);
            canvas.restore();
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059117L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

     /* Draw bitmap, fitted inside rectangular region. Bitmap will be
     * centered in rectangle both vertically and horizontally. If it is
     * larger than the rectangle, bitmap will be scaled down equally to
     * fit (but if aspectratio of rectangle and bitmap are not identical,
     * then there will be some unused space on sides/above/below).
     *
     * canvas       drawing surface.
     * b            bitmap to draw
     * left         left edge of rectangular region to draw into, in pixels.
     * top          top edge of rectangular region to draw into, in pixels.
     * right        right edge of rectangular region to draw into, in pixels.
     * bottom       bottom edge of rectangular region to draw into, in pixels
     * Paint        paint parameters to use.
     */
    public static void fitBitmap(Canvas canvas, Bitmap b, int left, int top, int right, int bottom, Paint Paint) {
        long startTime = System.currentTimeMillis();

        int b_width = b.getWidth();
        int b_height = b.getHeight();
        int canvas_width = right - left;
        int canvas_height = bottom - top;

        canvas.save();
        if ((b_width > canvas_width) || (b_height > canvas_height)) {
            if (canvas_width * b_height > canvas_height * b_width) {
                // h is limiting dimension
                float scale = (float) canvas_height / (float) b_height;
                int scaled_width = (int) ((float) b_width * scale);
                int scaled_height = (int) ((float) b_height * scale);
                int sides = (canvas_width - scaled_width) / 2;
                int above = (canvas_height - scaled_height)  / 2;
                canvas.translate(left + sides,top + above);
                canvas.scale(scale,scale);
            } else {
                // w is limiting dimension
                float scale = (float) canvas_width / (float) b_width;
                int scaled_width = (int) ((float) b_width * scale);
                int scaled_height = (int) ((float) b_height * scale);
                int sides = (canvas_width - scaled_width) / 2;
                int above = (canvas_height - scaled_height)  / 2;
                canvas.translate(left + sides,top + above);
                canvas.scale(scale,scale);
            }
        } else {
            // fits without scaling
            int sides = (canvas_width - b_width) / 2;
            int above = (canvas_height - b_height)  / 2;
            canvas.translate(left + sides,top + above);
        }
        canvas.drawBitmap(b, 0, 0, Paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059117L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* Simple scale the bitmap, possibly anamorphically, to fill given area.
     *
     * canvas       drawing surface.
     * b            bitmap to draw
     * left         left edge of rectangular region to draw into, in pixels.
     * top          top edge of rectangular region to draw into, in pixels.
     * right        right edge of rectangular region to draw into, in pixels.
     * bottom       bottom edge of rectangular region to draw into, in pixels
     * Paint        paint parameters to use.
     */
    public static void stretchBitmap(Canvas canvas, Bitmap b, int left, int top, int right, int bottom, Paint Paint) {
        long startTime = System.currentTimeMillis();

        float scalex = (float) (right - left) / (float) b.getWidth();
        float scaley = (float) (bottom - top) / (float) b.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scalex, scaley);
        canvas.drawBitmap(b, 0, 0, Paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059117L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* Set matrix to implement a stretch/scale of input bitmap (which has
     * size (w,h)) to (l,t,r,b). Scaling will be anamorphic:
     * dimensions will slightly (by 1%) exceed (l,t,r,b), and the scale
     * factors will be set independently in x and y.
     *
     * matrix    matrix being set. Contents will be overwritten.
     * w         width of input bitmap to be transformed.
     * h         height of input bitmap to be transformed.
     * l         left of target rectangle.
     * t         top of target rectangle.
     * r         right of target rectangle.
     * b         bottom of target rectangle.
     */
    public static void setScaleMatrix(Matrix matrix, int w, int h, int l, int t, int r, int b) {
        long startTime = System.currentTimeMillis();

        matrix.setTranslate(l, t);
        matrix.preScale((float)((r - l)*1.01 / w) , (float)((b - t)*1.01 / h));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059117L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* Draw drawable to canvas, scaled according to specified mode. If
     * drawable is not a bitmap or ninepatchdrawable, then nothing will
     * be drawn.
     *
     * canvas       drawing surface.
     * m            drawable to draw
     * mode         stretch mode to use - one of ImageUtils.MODE_TILE,
     *              ImageUtils.MODE_FIT or ImageUtils.MODE_STRETCH
     * left         left edge of rectangular region to draw into, in pixels.
     * top          top edge of rectangular region to draw into, in pixels.
     * right        right edge of rectangular region to draw into, in pixels.
     * bottom       bottom edge of rectangular region to draw into, in pixels
     * Paint        paint parameters to use.
     */
    public static void drawDrawable(Canvas canvas, Drawable m, int mode, int left, int top, int right, int bottom, Paint Paint) {
        long startTime = System.currentTimeMillis();

        if (m instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable)m).getBitmap();
            if ((b != null) && (!b.isRecycled())) {
                switch (mode) {
                    case MODE_TILE :
                        tileBitmap(canvas, b, left, top, right, bottom, Paint);
                    break;
                    case MODE_FIT :
                        fitBitmap(canvas, b, left, top, right, bottom, Paint);
                    break;
                    case MODE_STRETCH :
                        stretchBitmap(canvas, b, left, top, right, bottom, Paint);
                    break;
                }
            }
        } else if (m instanceof NinePatchDrawable) {
            m.setBounds(left, top, right, bottom);
            m.draw(canvas);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059117L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* Draw bitmap to canvas, scaled keeping its aspect ratio such that it
     * entirely covers area; anything outside the area is clipped.
     * Image centered in bounding box.
     *
     * canvas       drawing surface.
     * b            bitmap to draw - can be null.
     * left         left edge of rectangular region to draw into, in pixels.
     * top          top edge of rectangular region to draw into, in pixels.
     * right        right edge of rectangular region to draw into, in pixels.
     * bottom       bottom edge of rectangular region to draw into, in pixels
     * Paint        paint parameters to use.
     */
    public static void drawCropped(Canvas canvas, Bitmap b, int left, int top, int right, int bottom, Paint Paint) {
        long startTime = System.currentTimeMillis();

        if (b == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059117L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int b_width = b.getWidth();
        int b_height = b.getHeight();
        int canvas_width = right - left;
        int canvas_height = bottom - top;

        // fill entire canvas with image.
        canvas.save();
        canvas.clipRect(left,top,right,bottom);
        if (canvas_width * b_height < canvas_height * b_width) {
            // w is limiting dimension
            float scale = (float) canvas_height / (float) b_height;
            int scaled_width = (int) ((float) b_width * scale);
            int scaled_height = (int) ((float) b_height * scale);
            int sides = (canvas_width - scaled_width) / 2;
            int above = (canvas_height - scaled_height)  / 2;
            canvas.translate(left + sides,top + above);
            canvas.scale(scale,scale);
        } else {
            // h is limiting dimension
            float scale = (float) canvas_width / (float) b_width;
            int scaled_width = (int) ((float) b_width * scale);
            int scaled_height = (int) ((float) b_height * scale);
            int sides = (canvas_width - scaled_width) / 2;
            int above = (canvas_height - scaled_height)  / 2;
            canvas.translate(left + sides,top + above);
            canvas.scale(scale,scale);
        }
        canvas.drawBitmap(b, 0, 0, Paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* Overlay a tick on the top right corner of the drawable, inset by 5dp.
     *
     * context      requesting context.
     * base         drawable to overlay.
     * tick         tick to draw over base in top right corner.
     */
    public static Drawable overlayCorner(Context context, Drawable base, Drawable tick) {
        long startTime = System.currentTimeMillis();

        int base_height = base.getIntrinsicHeight();
        int base_width = base.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(base_width, base_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int tick_height = tick.getIntrinsicHeight();
        int tick_width = tick.getIntrinsicWidth();
        base.setBounds(0,0,base_width, base_height);
        base.draw(canvas);
        canvas.save();
        canvas.translate(base_width - tick_width - DensityUtils.dpToPx(5.0F),DensityUtils.dpToPx(5.0F));
        tick.setBounds(0,0,tick_width,tick_height);
        tick.draw(canvas);
        canvas.restore();
        BitmapDrawable b = new BitmapDrawable(bitmap);
        b.setTargetDensity(context.getResources().getDisplayMetrics());

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public static Drawable overlayDrawables(Context context, Drawable base, Drawable tick) {
        long startTime = System.currentTimeMillis();

        int base_height = base.getIntrinsicHeight();
        int base_width = base.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(base_width, base_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int tick_height = tick.getIntrinsicHeight();
        int tick_width = tick.getIntrinsicWidth();
        base.setBounds(0,0,base_width, base_height);
        base.draw(canvas);
        tick.setBounds(0,0,tick_width,tick_height);
        tick.draw(canvas);
        BitmapDrawable b = new BitmapDrawable(bitmap);
        b.setTargetDensity(context.getResources().getDisplayMetrics());


        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /* Round the corners of a bitmap.
     *
     * b            bitmap.
     * roundPixels  radius of corner curve to apply in pixels.
     */
    public static Bitmap roundCorners(Bitmap b, float roundPixels) {
        long startTime = System.currentTimeMillis();

        if (b == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Bitmap output = Bitmap.createBitmap(b.getWidth(),b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint Paint = new Paint();
        final Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        final RectF rectF = new RectF(rect);

        Paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        Paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, Paint);

        Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, Paint);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    public static Bitmap roundCornersResize(Bitmap b, float roundPixels, int width, int height) {
        long startTime = System.currentTimeMillis();

        if (b == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }
        int color;
        Bitmap output = null;
        int wh = b.getWidth();
        int hh = b.getHeight();

        // Make sure rect matches aspect ratio of target image, then draw
        // centered.
        Rect rect = new Rect(0,0,wh,hh);
        if ((wh == width) && (hh == height)) {
            // no scaling needed.
        } else {
            // original image.
            int sx = wh;
            int sy = hh;

            // derive scaling.
            float scalex =  (float) height / (float) sy;
            float scaley = (float) width / (float) sx;

            // choose scaling that increases smallest dimension.
            float scale = scalex;
            if (sx * scale < width) {
                scale = scaley;
            }

            // scaled dimensions.
            float tx = sx * scale;
            float ty = sy * scale;

            // crop.
            float hover = tx - width;
            float vover = ty - height;
            if ((hover > 0) || (vover > 0)) {
                hover = sx - width / scale;
                vover = sy - height / scale;

                int hshift = 0;
                int vshift = 0;
                if (hover > 0) {
                    hshift = (int) hover / 2;
                }
                if (vover > 0) {
                    vshift = (int) vover / 2;
                }

                rect.set(hshift, vshift, wh - hshift, hh - vshift);
            }
        }

        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        color = 0xff424242;
        final Paint Paint = new Paint();
        final Rect rect2 = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect2);

        Paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        Paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, Paint);

        Paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect2, Paint);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /* Process bitmap so it is exactly width x height in pixels. If bitmap
     * matches aspect ration of (width, height) then just does scaling.
     * Otherwise, does scaling until one dimension matches, the crops on
     * the other dimension.
     *
     * Returns the bitmap itself if it already matches size.
     *
     * b            bitmap.
     * width        width in pixels.
     * height       height in pixels.
     *
     */
    public static Bitmap cropToSize(Bitmap b, int width, int height) {
        long startTime = System.currentTimeMillis();

        if (b == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }

        int wh = b.getWidth();
        int hh = b.getHeight();

        Bitmap b1 = null;

        if ((wh == width) && (hh == height)) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }

        // matrix to implement scaling and cropping.
        Matrix matrix = new Matrix();

        // original image.
        int sx = wh;
        int sy = hh;

        // derive scaling.
        float scalex =  ((float) height) / (float) sy;
        float scaley = ((float) width) / (float) sx;

        // choose scaling that increases smallest dimension.
        float scale = scalex;
        if (sx * scale < width) {
            scale = scaley;
        }

        // scale
        matrix.postScale(scale, scale);

        // scaled dimensions.
        float tx = sx * scale;
        float ty = sy * scale;
        float hover = tx - width;
        float vover = ty - height;

        if ((hover > 0) || (vover > 0)) {
            // need to crop.
            b1 = Bitmap.createBitmap(b,0,0,wh,hh,matrix,true);

            int hshift = 0;
            int vshift = 0;
            if (hover > 0) {
                hshift = (int) hover / 2;
            }
            if (vover > 0) {
                vshift = (int) vover / 2;
            }

            b1 = Bitmap.createBitmap(b1, hshift, vshift, width, height);
        } else {
            b1 = Bitmap.createBitmap(b,0,0,wh,hh,matrix,true);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b1;
	}

    /* Decode path into bitmap, downsampled by the largest power of two
     * that still leaves it at least reqWidth x reqHeight in size.
     *
     * path         path of bitmap to decode.
     * reqWidth     width in pixels of bounding rectangle.
     * reqHeight    height in pixels of bounding rectangle.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();

        File file = null;
        Bitmap b = null;
        try {
            // Decode just the size.
            file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // reduce size in invcrementing powers of 2, i.e. downsample by
            // successive factors of 2. This is most efficient.
            int inSampleSize = 1;
            while (options.outWidth / inSampleSize / 2 >= reqWidth && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                b = BitmapFactory.decodeStream(in, null, options2);
            }
        } catch (IOException e) {
          e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
	}

    public static Bitmap decodeOrientedBitmap(String path, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();

        Bitmap bb = null;
        try {
            int rotation = getExifRotation(path);
            bb = decodeSampledBitmap(path, reqWidth, reqHeight);
            if (rotation != 0) {
                bb = rotateBitmap(rotation, bb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bb = null;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bb;
    }

    public static int getExifRotation(String absolutePath){
        long startTime = System.currentTimeMillis();

        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(absolutePath);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    rotate = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotatedBitmap;
    }

    public static String getRealPath(Context context,Uri fileUrl) {
        long startTime = System.currentTimeMillis();

        String fileName = null;
        Uri filePathUri = fileUrl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?true:false){
            // bifurcate
            fileName = getDocumentPath(context, fileUrl);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileName;
        }
        else if(fileUrl != null){
            if(fileUrl.toString().substring(10,fileUrl.toString().length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1686740059118L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        //normal case
        String[] filePathColumn = {};
        Cursor cursor = context.getContentResolver().query(filePathUri, filePathColumn, null,
                null, null);
        if (cursor!=null)
        {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            fileName = cursor.getString(columnIndex);
            cursor.close();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileName;
    }

    public static String getDocumentPath(final Context context, final Uri uri) {
        long startTime = System.currentTimeMillis();

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    final String returnString = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1686740059118L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return returnString;
                }

            } else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                final String returnString = getColumnString(context, contentUri, null, null);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1686740059118L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnString;
            } else if (isMediaDocument(uri)) {

                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                final String returnString = contentUri == null ? null : getColumnString(context, contentUri, selection, selectionArgs);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1686740059118L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnString;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            if (isPathSegmentUri(uri)) {
                String lastPathSegment = uri.getLastPathSegment();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1686740059118L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return lastPathSegment;
            }

            final String returnString = getColumnString(context, uri, null, null);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnString;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            final String returnString = uri.getPath();
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnString;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String getColumnString(Context context, Uri uri, String selection, String[] selectionArgs) {
        long startTime = System.currentTimeMillis();

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        String returnString = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                returnString = cursor.getString(column_index) ;
            }
        } finally {
            if (cursor != null)
                cursor.close();
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return returnString;
    }

    /**
     * @param uri The Uri to check.
     *
     * @return whether External storage provider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * @param uri The Uri to check.
     *
     * @return whether the provider whose document ids are numeric row ids.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * @param uri The Uri to check.
     *
     * @return whether Media provider.
     */
    public static boolean isMediaDocument(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }


    public static boolean isPathSegmentUri(Uri uri) {
        long startTime = System.currentTimeMillis();

        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /* Convert to png in memory and return as bytes.
     *
     * b    bitmap
     */
     public static byte[] toPngBytes(Bitmap b) {
        long startTime = System.currentTimeMillis();

        ByteArrayOutputStream baos = null;
        byte theByteArray[] = null;
        try {
            baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, baos);
            theByteArray = baos.toByteArray();
        } catch (Exception e) {
           e.printStackTrace();
        } finally {
           try {
              if (baos != null)
                 baos.close();
           } catch (IOException ioe) {
               ioe.printStackTrace();
           }
           long endTime = System.currentTimeMillis();
           long duration = endTime - startTime;
           if (duration > 1686740059118L) {
               System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
        }
        return theByteArray;
    }

    /* Scale a bitmap.
     *
     * b            bitmap
     * width        new bitmap width
     * height       new bitmap height
     */
    public static Bitmap scaleBitmap(Bitmap b, int width, int height) {
        long startTime = System.currentTimeMillis();

        Bitmap b1 = null;

        if (b == null) {
            Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if ((width == b.getWidth()) && (height == b.getHeight())) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1686740059118L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        } else {
            try {
                b1 = Bitmap.createScaledBitmap(b, width, height, true);
            } catch (OutOfMemoryError ex) {
                Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ex) {
                Log.i(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b1;
    }

    public static Bitmap scaleBitmapByFactor(Bitmap b, float factor) {
        long startTime = System.currentTimeMillis();

        Bitmap b1 = scaleBitmap(b, (int) ((float) b.getWidth() * factor), (int) ((float) b.getHeight() * factor));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1686740059118L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b1;
    }
    
    
}
