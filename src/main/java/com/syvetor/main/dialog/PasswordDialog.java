package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.syvetor.main.R;

/**
 * The gate of the debug panel: asks for the debug password (the setting {@code debug_password}) and runs the
 * given action only when the password entered is that one; a wrong one leaves the dialog open and says so.
 */
public class PasswordDialog {
    private final Activity activity;
    private final Runnable onPassed;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        this.activity = activity;
        this.onPassed = onPassed;
    }

    public void show() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.debug_password_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (activity.getString(R.string.debug_password).equals(input.getText().toString())) {
                dialog.dismiss();
                onPassed.run();
            } else {
                input.setText("");
                Toast.makeText(activity, R.string.debug_password_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
