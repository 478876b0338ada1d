package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Makes edit items: a value under its title; tapping it opens a dialog to enter a new one, which the setting takes
 * or refuses (the dialog stays open on a refusal).
 */
public class DebugModelItemEditFac {

    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem createEditItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            View row = DebugModelItem.row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> edit(context, valueView));
            return row;
        }

        private void edit(Context context, TextView valueView) {
            EditText input = new EditText(context);
            input.setText(setting.defaultValue());
            String button = setting.rightButtonShow();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(TextUtils.isEmpty(button) ? context.getString(android.R.string.ok) : button, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (setting.onChangeValue(context, input.getText().toString())) {
                    dialog.dismiss();
                    valueView.setText(setting.defaultValue());
                }
            });
        }

        public interface ISettingEdit {
            String editDialogTitleShow();

            /** The word on the dialog's button that hands the value over. */
            String rightButtonShow();

            String defaultValue();

            /** Takes the value entered; false keeps the dialog open. */
            boolean onChangeValue(Context context, String value);

            String showTitle();
        }

        /** An edit whose dialog is titled as the item and whose button is the platform's OK. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return null;
            }
        }

        /** An edit whose value and words are given when it is made: value, title, dialog title, button. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String button;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String button) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.button = button;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return button;
            }
        }
    }
}
