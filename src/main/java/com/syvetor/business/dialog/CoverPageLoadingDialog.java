/*
 * Builds a full-screen loading dialog that cannot be cancelled. The constructor sets the title,
 * shows or hides the spinner and picks the background. onCreate then stretches the window over the
 * whole screen.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;

/** Covers the whole page while it loads: a title, a spinner if asked, on a grey or a clear background. */
public class CoverPageLoadingDialog extends InflatedDialog {

    public CoverPageLoadingDialog(Activity activity, String title, boolean showProgress, boolean grayBg) {
        super(activity, R.layout.business_dialog_cover_page_loading);
        // Back presses and outside touches cannot close it, so the caller must dismiss it.
        setCancelable(false);
        ((TextView) contentView.findViewById(R.id.tv_cover_title)).setText(title);
        contentView.findViewById(R.id.pb_cover_loading).setVisibility(showProgress ? View.VISIBLE : View.GONE);
        contentView.setBackgroundColor(grayBg ? Color.parseColor("#F2F2F2") : Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized only when it exists; MATCH_PARENT both ways makes the dialog cover
        // the page.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
