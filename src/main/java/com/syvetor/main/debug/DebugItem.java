package com.syvetor.main.debug;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.R;

/** The entry that the main service gives a screen to place: tapping it opens the app's full debug menu. */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(R.string.debug_menu);
        setOnClickListener(v -> DebugMenuLauncher.show(ActivityUtils.getActivityByContext(v.getContext())));
    }
}
