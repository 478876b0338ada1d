package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/** Makes switch items: a switch that shows a setting and hands each change on. */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            view.setOnCheckedChangeListener((button, isChecked) -> setting.onChangeValue(context, isChecked));
            return view;
        }

        public interface ISettingSwitch {
            String showTitle();

            /** Whether the switch is on when the screen opens. */
            boolean defaultValue();

            void onChangeValue(Context context, boolean isOpen);

            /** Whether the switch may be turned. */
            boolean canClick();
        }
    }
}
