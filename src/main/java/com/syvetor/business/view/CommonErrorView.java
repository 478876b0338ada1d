/*
 * Builds its message and retry button in code, so it needs no layout file. The screen attaches the
 * retry action through setRetryListener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/** What a web page shows when it could not be loaded: a message and a retry button. */
public class CommonErrorView extends LinearLayout {

    private final Button retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.business_page_error);
        addView(message);
        retryButton = new Button(context);
        retryButton.setText(R.string.business_page_retry);
        addView(retryButton);
    }

    /**
     * The button holds one listener, so a later call replaces the earlier one.
     */
    public void setRetryListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
