package unnamed;

import android.app.Activity;

/** What a page that hosts the game lets the game's bridge ask of it. */
public interface FragmentCallbacks {

    Activity getActivity();

    /** Whether back presses go to the game instead of the page's host. */
    void enableOnBackPressed(boolean flag);

    /** Whether the game hears the page's resume and pause. */
    void callbackWhenResumAndPause(boolean flag);
}
