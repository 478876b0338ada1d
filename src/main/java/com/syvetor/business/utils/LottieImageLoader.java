package com.syvetor.business.utils;

import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

/**
 * Shows an image from a URL: a Lottie view plays the animation at the URL in a loop, any other image view gets the
 * picture through Glide.
 */
public class LottieImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView instanceof LottieAnimationView) {
            LottieAnimationView animationView = (LottieAnimationView) imageView;
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
            animationView.playAnimation();
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
