/*
 * Checks that AppUtils2.checkPermissionAndOpen asks for exactly one permission while it is
 * missing, and starts an activity once that permission is granted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtils2Test {

    /** From an activity without the permission, the user is asked for it; once granted, the page opens. */
    @Test
    public void checkPermissionAndOpenAsksForTheMissingPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppUtils2.checkPermissionAndOpen(activity);

        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(1, requested.length);

        // Clears started activities so the final check sees only one started after the grant.
        shadowOf(activity).clearNextStartedActivities();
        // Grants exactly the permissions requested above.
        shadowOf(activity.getApplication()).grantPermissions(requested);
        AppUtils2.checkPermissionAndOpen(activity);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
