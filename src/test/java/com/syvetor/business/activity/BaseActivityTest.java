/*
 * Checks that the share screen, once the router is initialised, reads its content from the
 * launching intent: content it cannot parse makes the screen finish itself during setup, while an
 * intent with no content leaves it open.
 */
package com.syvetor.business.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.business.share.ShareActivity;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen's routed fields come from its intent (ARouter's autowiring, run by the base screen). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        // The router must be ready before any screen is built, because the base screen's
        // autowiring runs through it while the activity is created.
        AdCoreTestSupport.initRouter();
    }

    @Test
    public void theShareScreenReadsItsContentFromTheIntent() {
        // the share content's extra key is hidden (blank here)
        Intent unreadable = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("", "{not json");
        assertTrue("content it cannot read closes the screen",
                Robolectric.buildActivity(ShareActivity.class, unreadable).setup().get().isFinishing());

        Intent none = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        // With no extra there is nothing to parse, so setup completes and the screen is not
        // finishing.
        assertFalse(Robolectric.buildActivity(ShareActivity.class, none).setup().get().isFinishing());
    }
}
