package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An item of a debug model: one row on the debug tools' screen. The factories of this package make them. */
public abstract class DebugModelItem {

    /** The item's row, made when the screen opens; {@code context} is that screen. */
    public abstract View createView(Context context);

    /** A row of a title over its current value. */
    static LinearLayout row(Context context, String title, TextView value) {
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, padding, 0, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        row.addView(titleView);
        value.setTextSize(14);
        row.addView(value);
        return row;
    }
}
