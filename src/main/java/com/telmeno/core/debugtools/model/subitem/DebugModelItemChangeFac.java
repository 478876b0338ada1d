/*
 * Builds change items from an ISettingChange. The row shows defaultChange under showTitle. A tap
 * asks defaultValue for the choices and lists their titles in an AlertDialog titled
 * changePageTitle. The picked ExpandItem goes to onChangeValue, and defaultChange is then read
 * again so the row shows the new current choice.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Makes change items: the current choice under its title; tapping it lists the choices and hands the one picked on. */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultChange());
            View row = DebugModelItem.row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> choose(context, valueView));
            return row;
        }

        private void choose(Context context, TextView valueView) {
            // The choices are read on each tap, not when the row is made, so a list that changes
            // between taps is seen.
            List<ExpandItem<T>> choices = setting.defaultValue();
            String[] titles = new String[choices.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = choices.get(i).showTitle();
            }
            new AlertDialog.Builder(context)
                    .setTitle(setting.changePageTitle())
                    .setItems(titles, (dialog, which) -> {
                        // which is an index into titles, and titles was filled in the same order
                        // as choices, so it picks the matching item. For example, tapping the
                        // second title hands choices.get(1) on.
                        setting.onChangeValue(context, choices.get(which));
                        valueView.setText(setting.defaultChange());
                    })
                    .show();
        }

        public interface ISettingChange<T> {
            String showTitle();

            /** The title of the list of choices. */
            String changePageTitle();

            void onChangeValue(Context context, ExpandItem<T> item);

            /** What the item shows as the current choice. */
            String defaultChange();

            /** The choices. */
            List<ExpandItem<T>> defaultValue();
        }
    }
}
