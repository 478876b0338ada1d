package com.telmeno.core.debugtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What the debug panels' tests share: the panel a launcher opened, its rows, and the dialogs its rows open. */
public final class DebugPanels {

    private DebugPanels() {
    }

    /**
     * An activity of the app as its start leaves it for the panels: the router with the app's settings, Blankj's app,
     * and the device's Android id, which the code reads under a hidden (blank) setting name.
     */
    public static Activity startApp() {
        AdCoreTestSupport.initRouter();
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), "", "android-1");
        return activity;
    }

    /** The panel screen started last, opened; fails when none was started. */
    public static DebugToolsActivity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !DebugToolsActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no debug panel was opened: " + intent);
        }
        return Robolectric.buildActivity(DebugToolsActivity.class, intent).setup().get();
    }

    /** The panel's rows in order: each model's title, then its items. */
    public static List<View> rows(DebugToolsActivity panel) {
        ScrollView scroll = (ScrollView) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout content = (LinearLayout) scroll.getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            rows.add(content.getChildAt(i));
        }
        return rows;
    }

    /** The rows that are entries: titles of models that open something when tapped. */
    public static List<View> entries(DebugToolsActivity panel) {
        List<View> entries = new ArrayList<>();
        for (View row : rows(panel)) {
            if (row.getClass() == TextView.class && row.hasOnClickListeners()) {
                entries.add(row);
            }
        }
        return entries;
    }

    /** The rows of a kind (Switch, Button, or LinearLayout for value rows). */
    public static <T extends View> List<T> rowsOf(DebugToolsActivity panel, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (View row : rows(panel)) {
            if (row.getClass() == kind) {
                found.add(kind.cast(row));
            }
        }
        return found;
    }

    /** The value a copy, edit or change row shows. */
    public static String value(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }

    /**
     * Taps an edit row (none: the dialog is open already), enters the text and presses the dialog's button; the
     * dialog, still open on a refusal.
     */
    public static AlertDialog edit(View row, String text) {
        if (row != null) {
            row.performClick();
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }
}
