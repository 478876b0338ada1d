/*
 * Loads a drawable resource with its bounds set to its intrinsic size, and conditionally appends a
 * suffix to an image URL string.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable getDrawableWithBounds(Context context, int drawableResId) {
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * The match strings and the suffix come from StringDecoder; the suffix is added only when the
     * first string is present and neither of the other two is.
     */
    public static String ensureSuffix(String headImgUrl){
        if (headImgUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            if(!headImgUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !headImgUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                headImgUrl += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return headImgUrl;
    }

}
