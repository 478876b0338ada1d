/*
 * Shows a title bar's buttons as a vertical list in a popup 140 dp wide. setData builds one row
 * for each bean from the webview_action_bar_button layout and remembers the listener. A tap on a
 * row clears that bean's red point, closes the popup and reports the row's index. The beans are
 * the caller's own objects, so a cleared red point stays cleared for anyone holding them. release
 * empties the rows and drops the listener.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/** The list that the title bar's "more" button opens: a row for each button, with its red point. */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout list;
    /**
     * Replaced on each setData and nulled by release; the row taps read it only when tapped, so
     * they reach the latest listener.
     */
    private ActionBarButtonListener listener;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(DisplayUtils.dp2px(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside touch and focus, lets a tap outside the
        // popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * The list and each bean in it must be non-null, because every bean is read without a check;
     * rows from an earlier call are removed first.
     */
    public void setData(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        this.listener = listener;
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean button = buttons.get(i);
            View row = inflater.inflate(R.layout.webview_action_bar_button, list, false);
            // Inflating with attachToRoot false still gives the row the list's layout params,
            // which are then stretched to the popup's width.
            row.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Type 1 is a text button: it gets no icon, and its label is taken from src rather
            // than text.
            if (button.getType() != 1) {
                ImageView icon = row.findViewById(R.id.icon);
                Glide.with(context).load(button.getSrc()).into(icon);
                icon.setVisibility(View.VISIBLE);
            }
            TextView text = row.findViewById(R.id.text2);
            text.setText(button.getType() == 1 ? button.getSrc() : button.getText());
            text.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the red point's space, so a row's layout is the
            // same whether or not the point shows.
            row.findViewById(R.id.redpoint).setVisibility(button.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
            final int index = i;
            row.setOnClickListener(v -> {
                if (button.hasRedPoint()) {
                    button.clearRedPoint();
                    v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
                // The popup closes before the listener runs, so a listener that opens another
                // screen does so with the list already gone.
                dismiss();
                if (this.listener != null) {
                    this.listener.onButtonClick(index);
                }
            });
            list.addView(row);
        }
    }

    /** Closes the list and lets go of the listener. */
    public void release() {
        dismiss();
        listener = null;
        list.removeAllViews();
    }
}
