/*
 * Builds one debug menu item with an edit field. The entered text is taken as an ARouter path, and
 * that route is opened in the context the item passes back. The dialog's title and labels come
 * from string resources.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.R;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/** The debug menu's route test: opens the screen of an ARouter path that is entered. */
class DebugCreateRoute {

    /**
     * The title is read once and shared by the item and its edit dialog; the Activity only
     * supplies strings and the model's context.
     */
    DebugModel getDebugModel(Activity activity) {
        String title = activity.getString(R.string.debug_route_title);
        return DebugModel.newDebugModel(activity, title)
                .appendItem(new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String editDialogTitleShow() {
                        return title;
                    }

                    @Override
                    public String rightButtonShow() {
                        return activity.getString(R.string.debug_route_open);
                    }

                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String path) {
                        // Null or empty input returns false and opens nothing; any other text is
                        // built as a route and returns true once navigation has been asked for.
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        ARouter.getInstance().build(path).navigation(context);
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        return activity.getString(R.string.debug_route_path);
                    }
                }));
    }
}
