/*
 * Builds reusable view animations. Factory methods return ready-made view-animation sets that pop,
 * zoom or slide a view, while other methods start animations on a view directly: a chained
 * property animation, a layout-height tween and a short horizontal shake. One helper wraps an
 * optional shared-element pair into an activity-transition options bundle. All members are static,
 * and the only shared state is the three interpolators kept in fields, two of which every call to
 * playSequencedAnimation reuses.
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

public class AnimationUtils {
    /**
     * The constructor always throws, so the class cannot be instantiated and is used only through
     * its static methods.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Created once when the class loads; playSequencedAnimation hands the same accelerate and
     * overshoot instances to every animator it builds instead of allocating new ones per call.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes the overshoot past the end value larger than the default tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Fades from transparent to opaque over 100 ms while growing from 80% to full size over 150
     * ms; the bounce interpolator is set on the set rather than on either child.
     */
    public static AnimationSet createPopInAnimation(Context context) {
        long t = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        // A pivot of 0.5 relative to self on both axes puts the scaling centre in the middle of
        // the view, so it grows outward evenly in every direction.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new BounceInterpolator());
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Scales from half size to full size around the centre over 3000 ms with a bounce; fillAfter
     * keeps the full-size end state once it finishes, and fillBefore false means the half-size
     * start state is not applied before it begins.
     */
    public static AnimationSet createBounceZoomAnimation(Context context) {
        long t = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        set.addAnimation(scale);
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Reverses the pop-in: fades from opaque to transparent over 100 ms while shrinking from full
     * size to 80% over 150 ms, with a default-tension overshoot interpolator set on the set.
     */
    public static AnimationSet createPopOutAnimation(Context context) {
        long t = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        long t = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // Y runs from 1 to 0 of the view's own height, so the view starts one full height below
        // its laid-out place and arrives there after 250 ms; X stays at 0 throughout.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
        set.addAnimation(animation);
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        long t = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        // The opposite of the slide-up: Y runs from 0 to one full view height, so the view moves
        // down out of its place over 250 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(250);
        set.addAnimation(animation);
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }


    /**
     * Runs three ObjectAnimators on the same view. The lead animator drives one property from 0 to
     * 360 with acceleration, then the two follow animators each drive a property from 0.2 to 1.0
     * with the strong overshoot. Only the second follow animator carries the caller's listener, so
     * its callbacks mark the start and end of the follow phase, not of the lead animator. The set
     * starts as soon as this method runs.
     */
    public static void playSequencedAnimation(TextView view, AnimatorListenerAdapter listener) {
        long t = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator followAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        followAnimator.setDuration(250);
        followAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedFollowAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        listenedFollowAnimator.setDuration(250);
        listenedFollowAnimator.setInterpolator(overshootInterpolator);
        listenedFollowAnimator.addListener(listener);

        // the two follow-up animators run together once the lead animator has finished
        animatorSet.play(followAnimator).with(listenedFollowAnimator).after(leadAnimator);
        animatorSet.start();
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A null view leaves the list empty, so the bundle describes a scene transition without any
     * shared element; otherwise the view is shared under the given name.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String name) {
        long t = System.currentTimeMillis();
        List<Pair<View, String>> list = new ArrayList<>();
        if (view != null) {
            list.add(Pair.create(view, name));
        }

        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                list.toArray(new Pair[0]));
        Bundle bundle = optionsCompat.toBundle();
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * Tweens the view's layout height from its current height to the target over duration ms. The
     * animator counts integers from 1 to 100, and each update turns that count into a fraction.
     * For example, with a start of 200, a target of 400 and a count of 50, the fraction is 0.5 and
     * the height is 200 + 0.5 × 200 = 300. The first frame uses 0.01 rather than 0.
     */
    public static void animateViewHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        long t = System.currentTimeMillis();
        // Read once before the animation starts, so later layout changes do not move the start
        // point; getHeight is 0 until the view has been laid out.
        final int startHeight = view.getHeight();

        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        //设置动画更新监听
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long t = System.currentTimeMillis();
                //获取当前的进度
                float fraction = (float) ((int) animation.getAnimatedValue()) / 100;
                // Evaluator（估值程序）就是根据当前的进度和初始以及最终的变化的属性值确定当前属性值的
                IntEvaluator evaluator = new IntEvaluator();
                // evaluate()根据当前的进度和初始以及最终的变化的属性值返回当前属性值
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, height);
                // 通知view重新布局

                view.requestLayout();
                t = System.currentTimeMillis() - t;
                if (t > 1686740059576L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        // The listener is optional; a null value simply skips registration.
        if (listener != null) {
            va.addListener(listener);
        }
        // setDuration returns the same animator, which allows the start call to be chained.
        va.setDuration(duration).start();
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 实现View 左右抖动一下
     *
     * @param view 要抖动的View
     */
    public static void shakeView(View view) {
        long t = System.currentTimeMillis();
        // Shifts the view 5 pixels left and back. With REVERSE mode and 3 repeats it plays four
        // passes in total (left, back, left, back) and ends at its original position after about
        // 400 ms.
        TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        // The overshoot carries each pass slightly past its end offset, which makes the small
        // 5-pixel swing look sharper.
        animation.setInterpolator(new OvershootInterpolator());
        //动画持续时间
        animation.setDuration(100);
        // 抖动次数
        animation.setRepeatCount(3);
        //来回往复抖动
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
        t = System.currentTimeMillis() - t;
        if (t > 1686740059576L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
