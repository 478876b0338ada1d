/*
 * Builds copy items from an ISettingCopy. The row shows defaultValue under showTitle, and a tap
 * puts the text shown at that moment on the clipboard, labelled with the title, then toasts it.
 * The update listener lets other code refresh the value after the row exists.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.core.R;

/** Makes copy items: a value shown under its title, copied to the clipboard when tapped. */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        /**
         * This is set by createView and is null until then; it is kept so the update listener
         * reaches the shown row. If the item's view is made again, the listener updates only the
         * newest one.
         */
        private TextView valueView;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        /** Shows the value anew (it is read when the screen opens and on each update). */
        public UpdateListener getUpdateListener() {
            return () -> {
                if (valueView != null) {
                    valueView.setText(setting.defaultValue());
                }
            };
        }

        @Override
        public View createView(Context context) {
            valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            View row = DebugModelItem.row(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                // This copies the text the row shows, which is the value from creation or the last
                // update, not a fresh read of defaultValue.
                CharSequence value = valueView.getText();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                Toast.makeText(context, context.getString(R.string.debug_tools_copied, value), Toast.LENGTH_SHORT).show();
            });
            return row;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
