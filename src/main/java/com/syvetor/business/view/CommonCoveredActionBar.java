/*
 * A transparent action bar overlays the page content and fades in as the host reports scroll
 * distance. applyConfig reads a JSON object to set visibility, title, title colour, a background
 * colour or image, a style and the fade distance. onScroll turns the scroll distance into the
 * view's alpha. updateStatusIcons then tells the listener whether status-bar icons should be dark,
 * based on the style flags and a 0.6 alpha threshold. bind must store a listener before
 * applyConfig or onScroll runs, because both call it without a null check.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {

    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    private ActionBarListener listener;
    /**
     * Set by applyStyle; it decides which side of the 0.6 alpha threshold asks for dark status-bar
     * icons.
     */
    private boolean isTinted;
    /**
     * When false, scrolling sends no status-bar callbacks; only applyStyle's initial call is made.
     */
    private boolean isAlphaCallbackEnabled;
    /**
     * Last alpha computed by onScroll, kept so refreshAlpha can resend the status-bar choice
     * without a new scroll.
     */
    private float alphaFraction;
    /**
     * Scroll distance in pixels that maps to alpha 1.0; it is 200 until applyConfig supplies a
     * distance larger than topOffset.
     */
    private int scrollRange;
    /**
     * Combined status-bar and action-bar height in pixels; it offsets the configured scroll
     * distance and sizes the background image.
     */
    private int topOffset;

    public CommonCoveredActionBar(Context ctx) {
        this(ctx, null);
    }

    public CommonCoveredActionBar(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public CommonCoveredActionBar(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        LayoutInflater.from(ctx).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        menuContainer = (LinearLayout) findViewById(R.id.ll_menu_container);

        DeviceUtils.applyReflectedDimensionHeight(PermissionHelper.getApplication(), statusBarView);
        // The bar starts fully transparent; onScroll raises the alpha from here.
        setAlpha(0.0f);

        scrollRange = 200;
        int actionbarHeight = getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
        // For example, a status-bar value of 60 plus a 150 px action bar gives a topOffset of 210.
        topOffset = DeviceUtils.getReflectedDimension(getContext()) + actionbarHeight;
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void showBackButton() {
        ViewUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewUtils.hide(backButton);
    }

    private void changeBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackground(String bgUrl) {
        ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
        // Sizing the image to topOffset lets it cover the status-bar spacer and the bar together.
        lp.height = topOffset;
        Glide.with(getContext())
                .load(bgUrl)
                .into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * The listener stored here is used by applyConfig, applyStyle and updateStatusIcons.
     */
    public void bind(String title, ActionBarListener listener) {
        setTitle(title);
        this.listener = listener;
    }

    public void applyConfig(JSONObject config) {
        // Missing keys fall back to defaults: status 0 hides the bar, title colour 0 keeps the
        // current colour, background white, style 1, scroll distance 0.
        int status = config.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        String title = config.optString(StringDecoder.decode(new byte[0], new byte[0]));
        int titleColor = config.optInt(StringDecoder.decode(new byte[0], new byte[0]), 0);
        int bgColor = config.optInt(StringDecoder.decode(new byte[0], new byte[0]), Color.WHITE);
        String bgUrl = config.optString(StringDecoder.decode(new byte[0], new byte[0]));
        int tintStyle = config.optInt(StringDecoder.decode(new byte[0], new byte[0]), 1);
        int scrollDp = config.optInt(StringDecoder.decode(new byte[0], new byte[0]), 0);
        int scrollDistance = DisplayUtils.dp2px(scrollDp);
        // Only the part of the scroll past the bar's own height counts: 600 px with topOffset 210
        // gives scrollRange 390. A distance of 210 or less, including the default 0, keeps the
        // earlier range.
        if (scrollDistance - topOffset > 0) {
            scrollRange = scrollDistance - topOffset;
        }

        // Status 1 shows this bar and passes GONE to the listener, status 2 hides it and passes
        // VISIBLE, and any other value hides it without a callback.
        switch (status) {
            case 1:

                listener.onCoveredBarShown(View.GONE);
                setVisibility(View.VISIBLE);
                applyStyle(tintStyle);
                break;
            case 2:
                listener.onCoveredBarHidden(View.VISIBLE);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // Title, colours and background are applied whatever the status, so a hidden bar is
        // already styled if it is shown later.
        setTitle(title);
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        if (TextUtils.isEmpty(bgUrl)) {
            changeBackgroundColor(bgColor);
        } else {
            loadBackground(bgUrl);
        }
    }


    /**
     * Style 2 is untinted with light content and no scroll callbacks. Style 3 is tinted with light
     * content. Style 4 is tinted with dark content and no scroll callbacks. Any other value,
     * including the default 1, is untinted with dark content.
     */
    private void applyStyle(int style) {
        boolean tinted = true;
        boolean shouldAlpha = true;
        // white title and light back icon
        boolean lightContent = false;
        switch (style) {
            case 2:
                tinted = false;
                shouldAlpha = false;
                lightContent = true;
                break;
            case 3:
                tinted = true;
                shouldAlpha = true;
                lightContent = true;
                break;
            case 4:
                shouldAlpha = false;
                break;
            default:
                tinted = false;
                shouldAlpha = true;
                break;
        }
        isTinted = tinted;
        isAlphaCallbackEnabled = shouldAlpha;
        // The initial status-bar mode is dark icons for an untinted style and light icons for a
        // tinted one.
        listener.onStatusBarDarkMode(!isTinted);
        int titleColor = lightContent ? Color.WHITE : getResources().getColor(R.color.color_222222);
        setTitleColor(titleColor);
        // The back icon is swapped only while the button is visible, so showBackButton must come
        // before applyConfig for the icon to follow the style.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setImageResource(lightContent ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    /**
     * The alpha is the reported distance divided by scrollRange: 100 px with a range of 200 gives
     * 0.5, and distances beyond the range give values above 1.
     */
    public void onScroll(int range) {
        float alpha = range / (float) scrollRange;
        alphaFraction = alpha;
        setAlpha(alpha);
        updateStatusIcons(alphaFraction);
    }

    /**
     * With a tinted style, alpha above 0.6 asks for dark icons and otherwise light ones. An
     * untinted style inverts this, so an alpha of 0.5 requests dark icons.
     */
    private void updateStatusIcons(float alpha) {
        if (isAlphaCallbackEnabled) {
            if (isTinted) {
                if (alpha > 0.6f) {
                    listener.onStatusBarDarkMode(true);
                } else {
                    listener.onStatusBarDarkMode(false);
                }
            } else {
                if (alpha > 0.6f) {
                    listener.onStatusBarDarkMode(false);
                } else {
                    listener.onStatusBarDarkMode(true);
                }
            }
        }
    }

    /**
     * Resends the status-bar choice for the stored alpha, for hosts that reset the status bar
     * without scrolling.
     */
    public void refreshAlpha() {
        updateStatusIcons(alphaFraction);
    }

    public interface ActionBarListener {
        void onStatusBarDarkMode(boolean darkMode);

        void onCoveredBarShown(int visibility);

        void onCoveredBarHidden(int visibility);
    }
}
