package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.base.utils.DisplayUtils;

/**
 * The tip a page lays over its screen while a video ad plays for a reward: a title and a line of text in a bar at the
 * top, until dismissed.
 */
public class AdTipView extends LinearLayout {

    private final Activity activity;
    private final TextView titleView;
    private final TextView tipView;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = DisplayUtils.dp2px(8);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        addView(titleView);
        tipView = new TextView(activity);
        tipView.setTextColor(Color.parseColor("#FFEF00"));
        tipView.setTextSize(13);
        addView(tipView);
    }

    /** Shows the tip for the ad's scene (which it does not show) over the activity. */
    public void show(String scene, String title, String tip) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && getParent() == null) {
            ((ViewGroup) content).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        bringToFront();
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
