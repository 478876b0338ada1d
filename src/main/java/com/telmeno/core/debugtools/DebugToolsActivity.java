package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

/**
 * The screen of a {@link DebugTools} panel: each model's title, then its items' rows. A model made with a click
 * action is an entry: tapping its title runs the action (most open another panel).
 */
public class DebugToolsActivity extends Activity {
    private int panelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panelId = getIntent().getIntExtra(DebugTools.EXTRA_PANEL, 0);
        DebugTools panel = DebugTools.panel(panelId);
        if (panel == null) {
            // the panel lived in a process that is gone
            finish();
            return;
        }
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        for (DebugModel model : panel.getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, padding, 0, padding / 2);
            Runnable action = model.getOnClick();
            if (action != null) {
                title.setOnClickListener(v -> action.run());
            }
            content.addView(title);
            for (DebugModelItem item : model.getItems()) {
                content.addView(item.createView(this));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            DebugTools.closed(panelId);
        }
    }
}
