/*
 * Renders a full-screen reward-style overlay from an AdDialogBean, loads a banner ad into it, and
 * reports presses to an ActionListener. attachTo places a single instance over the activity
 * content. setData fills the sections, starts the animations and makes the overlay visible. hide
 * clears the banner state, stops the animations and stops the countdown. A Handler ticks once per
 * second to reveal the close control after a delay. The handler, the window attach and detach
 * callbacks and the back-press check all share canClose and countdownSeconds. Ad workers are
 * cached per position, so each position builds its worker once.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DebugLogger;
import com.syvetor.business.utils.LottieImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {

    /**
     * Cast to Activity when a banner worker is created and shown, so loadBanner needs an Activity
     * context.
     */
    private final Context context;
    private AdDialogBean adData;
    private final int dialogType = 1;
    private ActionListener listener;
    /**
     * True only while the close control is usable; handleBackPressed swallows back presses while
     * it is false.
     */
    private boolean canClose = false; // 是否可以关闭

    // 广告相关
    private boolean adLoaded = false;
    /**
     * Together with adLoaded, this lets loadBanner skip reloading the position already on screen;
     * hide resets both so the next load goes through.
     */
    private String loadedPosition = "";
    /**
     * Set after worker.load() and cleared by the loaded, failed, showed and show-failed callbacks;
     * while true, further loadBanner calls are dropped.
     */
    private boolean adLoading = false;
    /**
     * One worker per ad position, reused when the same position is loaded again.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();

    /**
     * Seconds left before the close control appears; only meaningful while canClose is false.
     */
    private int countdownSeconds = 0;
    /**
     * Message 1 is a one-second tick: each tick decrements the counter and either reschedules
     * itself with the new label or, at zero, swaps the countdown for the close view and unlocks
     * closing. Example: startCountdown(3) shows 3 at once, then 2 after 1s, 1 after 2s, and the
     * close view after 3s.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    // Drops any other queued tick so nothing decrements further once closing is
                    // unlocked.
                    countdownHandler.removeMessages(1);
                    countdown.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdown.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Hides the close control and shows the full count straight away; the first decrement comes
     * one second later from the handler.
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        closeView.setVisibility(GONE);
        countdown.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdown.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private FrameLayout bannerContainer;
    private FrameLayout shadowBg;
    private RelativeLayout dialogLayout;
    private ImageView bgImage;
    private RelativeLayout content;
    private TextView title;
    private TextView subtitle;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashText;
    private TextView button;
    private TextView tag;
    private TextView subButton;
    private ImageView titleLogo;
    private TextView countdown;
    private View closeView;
    private LinearLayout addBeanLayout;
    private TextView addBeanText;

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame and starts hidden, so nothing shows until setData calls
     * show().
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        bindClickListeners();
        setVisibility(GONE);
    }

    /**
     * All these ids must exist in layout_ad_dialog, because the fields are used later without null
     * checks.
     */
    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowBg = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        content = findViewById(R.id.rl_content);
        title = findViewById(R.id.tv_title);
        subtitle = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        button = findViewById(R.id.tv_btn);
        tag = findViewById(R.id.tv_tag);
        subButton = findViewById(R.id.tv_subbtn);
        titleLogo = findViewById(R.id.iv_title_logo);
        countdown = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void bindClickListeners() {

        // 屏蔽点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hides first, so the listener sees the dialog already gone, then reports a fixed decoded
        // action string.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Reports the button's current label as the action, so listeners tell actions apart by the
        // text set from btnTopText.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(button.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(subButton.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Called only at the end of setData, after every section has been filled.
     */
    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clears adLoaded and loadedPosition, so a later setData or refreshBanner reloads even the
     * same position.
     */
    public void hide() {
        adLoaded = false;
        loadedPosition = "";
        setVisibility(GONE);
        stopAnimations();
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    /**
     * Resumes work stopped by onDetachedFromWindow when the view comes back while visible. A tick
     * is re-posted only if closing is still locked, seconds remain and none is queued; the tag
     * pulse restarts only if the tag is shown.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            if (!canClose && countdownSeconds > 0 && !countdownHandler.hasMessages(1)) {
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
            if (pulseAnimator != null && !pulseAnimator.isStarted() && tag.getVisibility() == VISIBLE) {
                pulseAnimator.start();
            }
        }
    }

    /**
     * Stops the pulse and any pending tick so nothing runs against a detached view; the rotation
     * is left alone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        countdownHandler.removeMessages(1);
    }

    /**
     * While visible, this always returns true so the caller does not act on the back press, but it
     * hides the dialog only when canClose is set. It returns false when hidden.
     */
    public boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            if (canClose) {
                hide();
            }
            return true;
        }
        return false;
    }

    /**
     * Cancels the background rotation and the tag pulse; both keep their objects so they can be
     * restarted.
     */
    private void stopAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }

        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * Runs after the content view's next layout via post. A previous overlay is found by the
     * class-name tag and replaced by this one. Nothing happens when the content view is not a
     * ViewGroup.
     */
    public void attachTo(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        String tag = getClass().getName();
        if (contentView instanceof ViewGroup) {
            contentView.post(() -> {
                AdDialogView dialogView = (AdDialogView) contentView.findViewWithTag(tag);
                if (dialogView != null) {

                    // Re-attaching the same instance is a no-op, which avoids adding a view that
                    // already has a parent.
                    if (dialogView == this) {
                        return;
                    }

                    ((ViewGroup) contentView).removeView(dialogView);
                }
                // The tag is set before adding, so later attachTo calls can find and replace this
                // instance.
                setTag(tag);
                ((ViewGroup) contentView).addView(AdDialogView.this,
                        new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        ));

                // Keeps the overlay above any children added to the content view earlier.
                bringToFront();
            });
        }
    }

    /**
     * Goes through the same guards as loadBanner, so a position that is already loaded or still
     * loading is not requested again.
     */
    public void refreshBanner(String adPosition) {
        loadBanner(adPosition);
    }

    /**
     * adData must be non-null; listener may be null, since each click handler checks it. setBgMode
     * runs before setTagText because its off branch cancels the pulse, which setTagText then
     * restarts.
     */
    public void setData(AdDialogBean adData, ActionListener listener) {
        this.adData = adData;
        this.listener = listener;

        setLogo(adData.getTitleLogo());
        setBgMode(adData.getTitleLogoAnim());
        setTitle(adData.getTitle());
        setSubtitle(adData.getSubTitle());
        setAddBean(adData.getAddGold());
        setBeanAndCash(adData.getCurrentGold(), adData.getCurrentGoldToMoney());
        setButtonText(adData.getBtnTopText());
        setButtonColor(adData.getBtnTopColor());
        setTagText(adData.getBtnTopTagText());
        setSubButtonText(adData.getBtnBottomText());
        loadBanner(adData.getAdPosition());
        setCloseable(adData.getCanClose(), adData.getDelayCloseSecond());
        show();
    }

    private void setLogo(String logo) {
        if (!TextUtils.isEmpty(logo)) {
            LottieImageLoader.loadImage(context, titleLogo, logo);
            titleLogo.setVisibility(VISIBLE);
        } else {
            titleLogo.setVisibility(GONE);
        }
    }

    /**
     * Mode 1 shows and spins the background image. Any other value stops both animations, clears
     * the rotation so a fresh one is built next time, and hides the image.
     */
    private void setBgMode(int titleLogoAnim) {
        if (titleLogoAnim == 1) {
            bgImage.setVisibility(VISIBLE);
            startRotation(bgImage);
        } else {
            stopAnimations();
            if (rotateAnimation != null) {
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);
        }
    }

    private void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }
    }

    private void setSubtitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            subtitle.setText(text);
            subtitle.setVisibility(VISIBLE);
        } else {
            subtitle.setVisibility(GONE);
        }
    }

    /**
     * Shown only for a positive amount; the label is a decoded prefix followed by the number.
     */
    private void setAddBean(int addBean) {
        if (addBean > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addBean);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * Builds the label as the bean count, a decoded separator, the cash value and a decoded
     * suffix, then colours the cash-plus-suffix tail with a fixed ARGB colour. If cashDescBean has
     * length L and cashDesc has length c, the span covers [L−c, L).
     */
    private void setBeanAndCash(int bean, String cash) {
        if (bean > 0) {

            String cashDesc = cash + StringDecoder.decode(new byte[]{}, new byte[]{});
            String cashDescBean = bean + StringDecoder.decode(new byte[]{}, new byte[]{}) + cashDesc;
            SpannableString spannableString = new SpannableString(cashDescBean);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFFEF00), cashDescBean.length() - cashDesc.length(), cashDescBean.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            beanAndCashText.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);

        } else {
            beanAndCashLayout.setVisibility(GONE);
        }
    }

    private void setButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }

    /**
     * Each non-empty tag restarts the pulse through startPulse, which reuses one animator.
     */
    private void setTagText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tag.setText(text);
            tag.setVisibility(VISIBLE);
            startPulse(tag);
        } else {
            tag.setVisibility(GONE);
        }
    }

    /**
     * An empty colour keeps the current background. A value containing the decoded marker is split
     * into several colours for a left-to-right gradient with 21dp corners; otherwise it becomes a
     * solid colour. Color.parseColor throws IllegalArgumentException for text it cannot parse, and
     * that exception passes up through setData.
     */
    private void setButtonColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }

        if (color.contains(StringDecoder.decode(new byte[]{41}, new byte[]{}))) {
            String[] colors = color.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] rgbs = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                rgbs[i] = Color.parseColor(colors[i]);
            }
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, rgbs);
            gd.setCornerRadius(SizeUtils.dp2px(21));
            button.setBackground(gd);
        } else {
            int rgb = Color.parseColor(color);
            button.setBackgroundColor(rgb);
        }
    }

    private void setSubButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            subButton.setText(text);
            subButton.setVisibility(VISIBLE);
        } else {
            subButton.setVisibility(GONE);
        }
    }

    /**
     * Only closeable 1 allows closing. Examples: (1, 5) locks closing and starts a five-second
     * countdown; (1, 0) shows the close control at once; (0, 5) hides it, and back presses are
     * then swallowed without closing.
     */
    private void setCloseable(int closeable, int delayCloseSeconds) {
        canClose = closeable == 1;

        if (canClose) {
            if (delayCloseSeconds > 0) {
                canClose = false;
                startCountdown(delayCloseSeconds);
            }
        }

        if (canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }


    /**
     * The guards run in this order: the unsupported setting returns without touching the
     * container; the same loaded position, or a load already in flight, returns early; an empty
     * position hides the container. Otherwise the container is cleared and collapsed, and the
     * cached or new worker is asked to load.
     */
    private void loadBanner(String adPosition) {

        if(AppSettings.getInstance().isNotSupported()){
            return;
        }

        if (adLoaded && loadedPosition.equals(adPosition)) {
            return;
        }

        if (adLoading) {
            return;
        }

        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);

        bannerContainer.removeAllViewsInLayout();
        // The height is changed on the existing params object without calling setLayoutParams;
        // onAdLoaded later switches the same object to WRAP_CONTENT.
        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
        params.height = 0;
        AdWorker worker = adWorkers.get(adPosition);
        if (worker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            // The listener keeps adPosition and params, so each cached worker keeps updating the
            // position it was created for.
            worker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), adWorkerParams,
                    new IAdListener() {
                        @Override
                        public void onAdLoaded() {

                            if (adWorkers != null) {
                                AdWorker adWorker = adWorkers.get(adPosition);
                                if (adWorker != null) {
                                    adWorker.show((Activity) context);
                                    adLoaded = true;
                                    loadedPosition = adPosition;
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    adLoading = false;
                                }
                            }

                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdFailed(String s) {
                            // Clearing the flag lets the next loadBanner call request again.
                            adLoading = false;
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        }

                        @Override
                        public void onAdClicked() {
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowed() {
                            adLoading = false;
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShowFailed() {
                            adLoading = false;
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClosed() {
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedVideo() {
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoFinish() {
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onStimulateSuccess() {
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRewardFinish() {
                            DebugLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });

            // Caching the worker makes the next load of this position reuse it instead of building
            // another.
            if (adWorkers != null) {
                adWorkers.put(adPosition, worker);
            }
        }

        // Both new and cached workers load here; the flag then blocks overlapping requests until a
        // callback clears it.
        worker.load();
        adLoading = true;

    }


    /**
     * Created once, for whichever view first reaches startPulse, and reused afterwards.
     */
    private ObjectAnimator pulseAnimator;

    /**
     * Builds, only once, a two-second linear full turn around the view's centre that repeats
     * forever and is attached with setAnimation. It restarts the animation only when it has not
     * started yet or has ended.
     */
    private void startRotation(View view) {

        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);//重复旋转
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            view.setAnimation(rotateAnimation);
        }

        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * Null until the first startRotation; setBgMode sets it back to null when the background mode
     * is turned off.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Builds an endlessly repeating animator with a 100ms start delay on first use, then starts it
     * unless it is already started and running.
     */
    private void startPulse(View view) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(view);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setStartDelay(100);
        }

        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    /**
     * Each one-second cycle holds both scales at 1 until fraction 0.3, grows linearly to 1.15 at
     * 0.7, and returns to 1 at the end. For example, at fraction 0.5 the scale is 1 + 0.15 × 0.2 /
     * 0.4 = 1.075. Rotation stays at 0 throughout. The pivot at the left edge, 20dp down, makes
     * the view grow rightward from that point.
     */
    private ObjectAnimator createPulseAnimator(View targetView) {

        Keyframe k1 = Keyframe.ofFloat(0, 1f);
        Keyframe k2 = Keyframe.ofFloat(0.3f, 1f);
        Keyframe k3 = Keyframe.ofFloat(0.7f, 1.15f);
        Keyframe k4 = Keyframe.ofFloat(1f, 1f);


        k2.setInterpolator(new LinearInterpolator());
        k3.setInterpolator(new LinearInterpolator());


        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, k1, k2, k3, k4);


        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, k1, k2, k3, k4);

        Keyframe k5 = Keyframe.ofFloat(0f, 0f);
        Keyframe k6 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, k5, k6);


        targetView.setPivotX(0f);
        targetView.setPivotY(SizeUtils.dp2px(20));


        return ObjectAnimator.ofPropertyValuesHolder(targetView, scaleX, scaleY, rotation)
                .setDuration(1000);
    }


    /**
     * Receives either the decoded close action or the label of the button that was tapped.
     */
    public interface ActionListener {
        void onAction(String action);
    }


}
