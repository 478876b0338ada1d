/*
 * Holds process-wide display metrics in static fields and offers unit conversion, scaling and
 * bitmap helpers. initMetrics reads density, screen size and touch slop from a Context and
 * computes width and height scale factors. It then calls updateRealSize, which uses reflection to
 * get the full display size and from it the navigation bar extents and orientation. The conversion
 * methods read whatever values are set when they run, so before init they use the defaults, such
 * as density 1. The bitmap helpers need none of this state: they crop, scale, mask and round
 * bitmaps and convert bitmaps to and from Base64 JPEG text.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {
    /**
     * Defaults to 1.0 so dp and px conversions pass values through unchanged until initMetrics
     * runs.
     */
    public static float density = 1.0F;
    public static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;
    private static int realWidth;
    private static int realHeight;
    public static int orientation;
    public static final int LANDSCAPE = 1;
    public static final int PORTRAIT = 2;
    public static int densityDpi;
    /**
     * Stays -1 until setDesignSize is called, so scaleToDesignWidth/Height return non-positive
     * results before that.
     */
    private static int designWidth = -1;
    private static int designHeight = -1;
    /**
     * Only setBaseSize writes these; initMetrics declares locals with the same names that shadow
     * them, so init leaves these at -1.
     */
    private static int baseWidth = -1;
    private static int baseHeight = -1;
    /**
     * Pixel fallback that is kept when ViewConfiguration cannot be obtained.
     */
    public static int touchSlop = 15;
    public static int reservedInt1;
    public static int reservedInt2;
    private static int navBarWidth;			//homekey宽度px
    /**
     * Real display height minus usable height; set to 0 when the reflective size query fails.
     */
    private static int navBarHeight;

    /**
     * Screen size divided by an 800x480 reference whose orientation matches the screen; stays 1.0
     * until initMetrics.
     */
    private static float widthScale = 1.0F;
    private static float heightScale = 1.0F;

    private static Method getRealSizeMethod;
    private static Method getRealMetricsMethod;
    /**
     * Loaded once by updateRealSize and reused on later calls.
     */
    private static Class  displayClass;

    /**
     * initMetrics sets this only once it has a Context with resources; init skips all work while
     * it is true.
     */
    private static boolean initialized	= false;

    /**
     * Rounds half up by adding 0.5 before truncating: at density 2.75, 10dp gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dp) {
        float scale = density;
        return (int) (dp * scale + 0.5F);
    }

    public static float dp2pxFloat(float dp) {
        float scale = density;
        return dp * scale;
    }

    /**
     * Rounded like dp2px: 100px at density 3 gives 33.33 + 0.5, truncated to 33.
     */
    public static int px2dp(float px) {
        float scale = density;

        return (int) (px / scale + 0.5F);
    }

    /**
     * Truncates with no rounding: 10dp at density 2.75 gives 27.
     */
    public static int dp2pxTruncated(float dp) {
        return (int) (dp * density);
    }

    public static void setDesignSize(int designW, int designH) {
        DisplayUtils.designWidth = designW;
        DisplayUtils.designHeight = designH;
    }

    public static void setBaseSize(int baseW, int baseH) {
        baseHeight = baseH;
        baseWidth = baseW;
    }

    public static int getBaseWidth() {
        return baseWidth;
    }

    public static int getBaseHeight() {
        return baseHeight;
    }

    /**
     * Truncates: 100px at density 3 gives 33.
     */
    public static int px2dpTruncated(float px) {
        return (int) (px / density);
    }

    /**
     * sw is a fraction of the design width: a design width of 1080 and sw 0.5 give 540.
     */
    public static int scaleToDesignWidth(float sw) {
        return (int) (designWidth * sw);
    }

    public static int scaleToDesignHeight(float sh) {
        return (int) (designHeight * sh);
    }

    /**
     * Returns the input unchanged when the factor is 0 or exactly 1, otherwise truncates: a
     * 1080-wide portrait screen gives 1080/480 = 2.25, so 100 becomes 225.
     */
    public static int scaleWidth(int srcWidth) {
        return (widthScale == 0 || widthScale == 1) ? srcWidth : (int) (srcWidth * widthScale);
    }

    public static int scaleHeight(int srcHeight) {
        return (heightScale == 0 || heightScale == 1) ? srcHeight : (int) (srcHeight * heightScale);
    }

    /**
     * Runs only once; to pick up later changes, such as a rotation, call initMetrics directly,
     * which always recomputes.
     */
    public static void init(Context context) {
        if( initialized ){
            return;
        }

        initMetrics( context );
    }

    public static void initMetrics(Context context) {
        // Returning here leaves initialized false, so a later init call tries again.
        if( null == context || null == context.getResources() ){
            return;
        }

        initialized = true;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        density 			= dm.density;
        scaledDensity 		= dm.scaledDensity;
        screenWidth 		= dm.widthPixels;
        screenHeight 		= dm.heightPixels;
        densityDpi 			= dm.densityDpi;

        // Chooses the reference size by comparing width with height: 1920x1080 is landscape,
        // giving widthScale 1920/800 = 2.4 and heightScale 1080/480 = 2.25.
        boolean landscape 	= screenWidth > screenHeight;
        int baseHeight 		= landscape ? 480 : 800;
        int baseWidth 		= landscape ? 800 : 480;
        widthScale 			= screenWidth / (float) baseWidth;
        heightScale 		= screenHeight / (float) baseHeight;

        // Catches Error, not Exception; on failure touchSlop keeps its previous value.
        try {
            ViewConfiguration vc = ViewConfiguration.get(context);

            if( null != vc){
                touchSlop = vc.getScaledTouchSlop();
            }
        } catch (Error e) {
        }

        // Must follow the screen size assignments, because the navigation bar sizes are computed
        // as differences from them.
        updateRealSize( context );
    }

    /**
     * The service name, class name and method name used here all come from StringDecoder. With a
     * null context, only the orientation is recomputed.
     */
    private static void updateRealSize(Context context) {
        if( null != context ){
            WindowManager wm 	= (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display 	= wm.getDefaultDisplay();

            try {
                if( null == displayClass ){
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // query the full display size via reflection
                Point point = new Point();
                // The invoked method fills point; with a real size of 1080x2400 and a usable size
                // of 1080x2280, navBarWidth is 0 and navBarHeight is 120.
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                navBarWidth = (point.x - screenWidth);
                navBarHeight = (point.y - screenHeight);

            }catch(Exception ex){
                // On any exception the real size falls back to the usable size and navBarHeight is
                // reset; navBarWidth is left as it was.
                realWidth 	= screenWidth;
                realHeight 	= screenHeight;
                navBarHeight = 0;
            }
        }

        orientation = getOrientation();
    }

    /**
     * Reports LANDSCAPE only when the real width exceeds the usable width, such as 2400 against
     * 2280; when the two are equal, as after the reflection fallback, it reports PORTRAIT.
     */
    public static int getOrientation() {
        return realWidth > screenWidth ? LANDSCAPE : PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    /**
     * Returns false before setDesignSize, since both values are -1.
     */
    public static boolean isDesignLandscape() {
        return designWidth > designHeight;
    }



    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getNavBarWidth(){
        return navBarWidth ;
    }

    public static int getNavBarHeight(){
        return navBarHeight ;
    }

    /**
     * Uses a BitmapDrawable's own bitmap, renders other drawables through drawableToBitmap, and
     * returns null if anything throws.
     */
    public static BitmapDrawable maskDrawableWithDrawable(Context context, Drawable drawable, Drawable maskdrawable) {
        BitmapDrawable bmpdrawable = null;

        try {

            Bitmap src = drawable != null ? (drawable instanceof BitmapDrawable ? ((BitmapDrawable)drawable).getBitmap() : drawableToBitmap(drawable)) : null;
            Bitmap mask = maskdrawable != null ? (maskdrawable instanceof BitmapDrawable ? ((BitmapDrawable)maskdrawable).getBitmap() : drawableToBitmap(maskdrawable)) : null;
            return maskBitmapWithBitmap(context, src, mask);
        } catch (Exception e) {
        }

        return bmpdrawable;
    }

    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap src, Drawable maskdrawable) {
        BitmapDrawable bmpdrawable = null;

        try {
            Bitmap mask = maskdrawable != null ? (maskdrawable instanceof BitmapDrawable ? ((BitmapDrawable)maskdrawable).getBitmap() : drawableToBitmap(maskdrawable)) : null;
            return maskBitmapWithBitmap(context, src, mask);
        } catch (Exception e) {
        }

        return bmpdrawable;
    }

    /**
     * The result is an ARGB bitmap the size of the mask. The source is center-cropped to a square,
     * scaled, drawn bottom-aligned and horizontally centered, and then multiplied by the mask's
     * alpha. Returns null for a null mask, a zero-sized source or any exception; with a null
     * source, only the transparent canvas is masked.
     */
    public static BitmapDrawable maskBitmapWithBitmap(Context context, Bitmap src, Bitmap mask) {
        if( null == mask ){
            return null;
        }

        BitmapDrawable bmpdrawable = null;

        try {
            int width 	= mask.getWidth();
            int height 	= mask.getHeight();

            Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dest);

            if( null != src ){
                int srcWidth 	= src.getWidth();
                int srcHeight 	= src.getHeight();

                // A zero-sized source would make the scale factor infinite, so this returns null
                // instead of a blank result.
                if( srcWidth == 0 || srcHeight == 0 ){
                    return null;
                }

                Bitmap scaledBitmap;
                Matrix matrix = new Matrix();

                //对原bitmap按最短边截取截取1:1比例的图片
                int diffX = 0;
                int diffY = 0;
                // Example: a 300x200 source with a 100x100 mask gives diffX 50, a 200x200 crop
                // starting at x 50, and scale 100/200 = 0.5, so the result is 100x100.
                if(srcWidth > srcHeight){
                    diffX = (srcWidth - srcHeight)/2;
                    float scale = height/(float)srcHeight;
                    matrix.postScale(scale, scale);
                }else {
                    diffY = (srcHeight - srcWidth)/2;
                    float scale = width/(float)srcWidth;
                    matrix.postScale(scale, scale);
                }
                scaledBitmap = Bitmap.createBitmap(src, diffX, diffY, srcWidth - diffX*2, srcHeight -diffY*2, matrix, true);

                // y takes the whole vertical gap, not half of it, so the image sits at the bottom;
                // both offsets clamp to 0 when the scaled image is larger. Example: a 100x120 mask
                // and a 200x200 source give a 100x100 image at x 0, y 20.
                int y 		= Math.max( 0, (height - scaledBitmap.getHeight())  );
                int x 		= Math.max( 0, (width - scaledBitmap.getWidth()) / 2 );

                if( null != scaledBitmap && !scaledBitmap.isRecycled() ){
                    canvas.drawBitmap(scaledBitmap, x, y, null);	//画头像
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps what is already on the canvas, scaled by the mask's alpha, so pixels
            // where the mask is transparent become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            if( !mask.isRecycled() ){
                canvas.drawBitmap(mask, 0, 0, paint);		//画mask
            }

            // A null context makes getResources throw here; the catch below turns that into a null
            // return.
            bmpdrawable = new BitmapDrawable(context.getResources(), dest);

        } catch (Exception e) {
        }

        return bmpdrawable;
    }

    /**
     * 将一个Drawable转为Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // For a BitmapDrawable this returns its own bitmap instance. Any other drawable is
        // rendered at its intrinsic size, as RGB_565 if opaque and ARGB_8888 otherwise. Out of
        // memory gives null. A drawable with no intrinsic size reports -1, and createBitmap then
        // throws an IllegalArgumentException that is not caught here.
        if (drawable == null) {
            return null;
        }

        if( drawable instanceof BitmapDrawable ){
            return ((BitmapDrawable)drawable).getBitmap();
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h, config);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Portrait and square inputs use their top square; landscape inputs use the centered square.
     * Example: 300x200 gives roundPx 100, clip 50, source rect 50 to 250, and a 200x200 output.
     * Integer division makes an odd side of 101 give radius 50.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        if(width <= height) {
            roundPx = width / 2;

            left = 0;
            top = 0;
            right = width;
            bottom = width;

            height = width;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        }else{
            roundPx = height / 2;

            float clip = (width - height) / 2;

            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only the alpha of this color matters, because SRC_IN then replaces the circle's pixels
        // with the bitmap's colors.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears the canvas to transparent so everything outside the circle stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * bitmap转base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        //将base64字符串转为byte数组
        byte[] bytes = android.util.Base64.decode(base64Data, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
        // returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The levels 1 to 4 map directly to stroke widths in pixels.
     */
    public static void setBoldLevel1(TextView textView) {
        DisplayUtils.setBoldStrokeWidth(textView, 1);
    }

    public static void setBoldLevel2(TextView textView) {
        DisplayUtils.setBoldStrokeWidth(textView, 2);
    }

    public static void setBoldLevel3(TextView textView) {
        DisplayUtils.setBoldStrokeWidth(textView, 3);
    }

    public static void setBoldLevel4(TextView textView) {
        DisplayUtils.setBoldStrokeWidth(textView, 4);
    }

    /**
     * FILL_AND_STROKE thickens each glyph by the stroke width. This changes the TextView's own
     * Paint, so the change lasts until it is reset; negative widths are clamped to 0.
     */
    public static void setBoldStrokeWidth(TextView textView, int width) {
        if (width < 0) {
            width = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
    }

    /**
     * Rescales by the ratio of the new scale to the old and truncates: 30 going from 1.5 to 3
     * gives 60. An oldScale of 0 makes the ratio infinite, and the cast gives Integer.MAX_VALUE.
     */
    public static int scaleValue(float value, float oldScale, float newScale) {
        float scale = newScale / oldScale;
        return (int)(value * scale);
    }

    /**
     * Decelerating cubic curve: t = 0 gives start, t = 1 gives end, and t = 0.5 gives 87.5% of the
     * way; t is not clamped.
     */
    public static float easeOutCubic(float start, float end, float t) {
        float inv = 1f - t;
        return start + (end - start) * (1f - inv * inv * inv);
    }
}
