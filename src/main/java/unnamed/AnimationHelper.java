/*
 * Builds ready-made view-animation sets and animator-based effects for enter, exit, bounce-in,
 * slide, shake, height change and a three-step text effect, plus the options bundle for a
 * shared-element activity transition. Every member is static, so callers use the class directly
 * and never create an instance. The methods named create… only build and return an AnimationSet,
 * and the caller starts it on a view. animateTextView, animateHeight and shake start their
 * animation at once. makeTransitionBundle hands back a Bundle for use as activity start options.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    /**
     * Throws on every call, so the class cannot be instantiated and only its static members are
     * usable.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The view fades in over 100 ms while growing from 80% to full size about its centre over 150
     * ms. The bounce interpolator is set on the set, so the set ends at 150 ms.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    /**
     * Only the scale step, from half size to full size about the centre over 3000 ms with its own
     * bounce interpolator, is added to the set, so the view is not faded. Fill-after keeps the
     * full size once the animation ends.
     */
    public static AnimationSet createBounceInAnimation(Context context) {

        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.f, 0.5f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);

        return animationSet;
    }

    /**
     * Mirrors createEnterAnimation in reverse: fade out over 100 ms while shrinking to 80% about
     * the centre over 150 ms, with an overshoot interpolator on the set.
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(1, 0.8f, 1, 0.8f
                        , Animation.RELATIVE_TO_SELF, 0.5f
                        , Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * The Y offset is relative to the view's own height: it starts one full height below its place
     * and moves up to it over 250 ms, with no change in X.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * The reverse of createSlideUpAnimation: over 250 ms the view moves from its place down by one
     * full height of itself.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Each of these three static interpolators is shared by every animateTextView call instead of
     * being built again each time. The overshoot one uses tension 4, a stronger overshoot than the
     * default of 2.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * The lead animator runs first for 250 ms, taking its property from 0 to 360. Then the main
     * and paired animators run together for another 250 ms, each taking its property from 0.2 to 1
     * with overshoot. The caller's listener is attached only to the paired animator, so its end
     * callback fires at about 500 ms.
     */
    public static void animateTextView(TextView textView, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(textView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new float[]{0.f, 360.f});
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator mainAnimator = ObjectAnimator.ofFloat(textView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new float[]{0.2f, 1f});
        mainAnimator.setDuration(250);
        mainAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator pairedAnimator = ObjectAnimator.ofFloat(textView,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new float[]{0.2f, 1f});
        pairedAnimator.setDuration(250);
        pairedAnimator.setInterpolator(overshootInterpolator);
        pairedAnimator.addListener(animatorListenerAdapter);

        // play(...).with(...) starts the two animators at the same moment, and after(lead) holds
        // both back until the lead animator has finished.
        animatorSet.play(mainAnimator).with(pairedAnimator).after(leadAnimator);
        animatorSet.start();
    }

    /**
     * With a null view the pair list stays empty, and the scene transition is made with no shared
     * elements.
     */
    public static Bundle makeTransitionBundle(Activity activity, View view, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null)
            pairs.add(Pair.create(view, transitionName));
        ActivityOptionsCompat optionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        return optionsCompat.toBundle();
    }

    /**
     * Animates the view's layout height from its current height to the target height. A
     * ValueAnimator counts from 1 to 100, and each step is turned into a fraction and passed
     * through IntEvaluator. For example, with a start of 200 and a target of 400, the value 50
     * gives 0.5 and a height of 300. Because the count starts at 1, the first frame is already 1%
     * of the way.
     */
    public static void animateHeight(View view, int height, long duration, Animator.AnimatorListener listener) {
        int startHeight = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Integer) animator.getAnimatedValue() / 100.f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height =
                        intEvaluator.evaluate(value, startHeight, height);
                // Setting the layout params alone does not resize the view, so a layout pass is
                // requested on every frame.
                view.requestLayout();
            }
        });

        if (listener != null)
            valueAnimator.addListener(listener);

        valueAnimator.setDuration(duration).start();
    }

    /**
     * Moves the view 5 px left and back over 100 ms per run. Three repeats in REVERSE mode make
     * four runs in all (left, back, left, back), so the view ends where it started after about 400
     * ms.
     */
    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
