package com.syvetor.business.fragment;

import android.app.Activity;
import android.view.View;

/**
 * A page that lives in a host activity's layout rather than as an Android Fragment: the host makes its view with
 * {@link #createView} and forwards its resume, pause, back presses and destroy to it.
 */
public abstract class LayoutBaseFragment {
    private Activity hostActivity;

    /** Makes the page's view for {@code host} to put in its layout. */
    public View createView(Activity host) {
        hostActivity = host;
        return onCreateView(host);
    }

    protected abstract View onCreateView(Activity host);

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Returns whether the page took the back press; the host handles it otherwise. */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void runOnUiThread(Runnable action) {
        hostActivity.runOnUiThread(action);
    }
}
