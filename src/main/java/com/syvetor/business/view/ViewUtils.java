package com.syvetor.business.view;

import android.view.View;

/** Shows and hides views that may not be there. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
