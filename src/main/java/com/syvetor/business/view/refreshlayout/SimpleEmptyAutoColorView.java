package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * The list's default empty view: a spinner while loading, a retry line after an error, a "nothing here" line when
 * loading finished with no rows. The texts take the colour of the theme's secondary text, so they read on light
 * and dark pages alike.
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final ProgressBar progressView;
    private final TextView emptyText;
    private final TextView retryText;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        progressView = new ProgressBar(context);
        emptyText = text(context, R.string.business_list_empty);
        retryText = text(context, R.string.business_list_retry);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showLoading();
    }

    private TextView text(Context context, int textRes) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setTextAppearance(android.R.style.TextAppearance_Small);
        view.setPadding(0, 24, 0, 24);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryText.setOnClickListener(listener);
    }

    private void show(View shown) {
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyText.setVisibility(shown == emptyText ? VISIBLE : GONE);
        retryText.setVisibility(shown == retryText ? VISIBLE : GONE);
    }

    @Override
    public void showLoading() {
        show(progressView);
    }

    @Override
    public void showError() {
        show(retryText);
    }

    @Override
    public void finishLoading() {
        show(emptyText);
    }
}
