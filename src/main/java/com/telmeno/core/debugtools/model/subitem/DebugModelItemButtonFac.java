/*
 * Turns a MISettingButton into a panel item whose row is a single Button labelled with the
 * setting's title. Pressing it calls the setting's onClick with the screen's context.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/** Makes button items: a button that runs its action when pressed. */
public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /** A button's title and what pressing it does. */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }

    private static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Button button = new Button(context);
            button.setText(setting.title);
            // The context captured here is the screen that made the view, so onClick gets that
            // activity and not the application.
            button.setOnClickListener(v -> setting.onClick(context));
            return button;
        }
    }
}
