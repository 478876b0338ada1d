/*
 * Checks the bar helpers on a Robolectric activity. StatusBarUtils2's navigation bar height is
 * compared with the system dimension, and its light status bar style is set and cleared as
 * StatusBarUtils reads it. SystemBarTint's navigation colour must leave the status bar tint
 * unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status and navigation bar helpers that screens call (StatusBarUtils2, SystemBarTint). */
@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void theNavigationBarHeightIsTheSystemsNavigationBarDimension() {
        Resources system = Resources.getSystem();
        // The expected height is read from the framework's own navigation_bar_height dimension, so
        // the helper must resolve the same resource.
        int navigationBar = system.getDimensionPixelSize(system.getIdentifier("navigation_bar_height", "dimen", "android"));
        assertEquals(navigationBar, StatusBarUtils2.getNavigationBarHeight(system));
    }

    @Test
    public void clearingTheStyleTakesTheLightStatusBarAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // true asks for a light status bar, and both colours are white.
        StatusBarUtils2.setStatusBarStyle(activity, true, Color.WHITE, Color.WHITE);
        assertTrue(StatusBarUtils.isLightStatusBar(activity));
        StatusBarUtils2.clearStatusBarStyle(activity);
        // After clearing, the same check that saw the light style must no longer see it.
        assertFalse(StatusBarUtils.isLightStatusBar(activity));
    }

    /** A see-through status bar keeps its own tint when the navigation bar's colour is set. */
    @Test
    public void theNavigationBarColourLeavesTheStatusBarTint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before SystemBarTint is constructed, so the constructor sees a translucent status
        // bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTint tint = new SystemBarTint(activity);
        tint.setNavBarTintColor(Color.RED);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the decor view's last child as the status bar tint view, so the assertion holds
        // only if SystemBarTint adds that view last.
        View statusTint = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(SystemBarTint.DEFAULT_TINT_COLOR, ((ColorDrawable) statusTint.getBackground()).getColor());
    }
}
