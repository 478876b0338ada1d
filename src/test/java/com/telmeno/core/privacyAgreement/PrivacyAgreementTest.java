/*
 * Opens PrivacyAgreementDialog.check on a bare Robolectric activity and records every listener
 * call, in order, in heard. Agreeing must report onAgreed then button 0, close the dialog, and
 * make a later check skip the dialog while still reporting onAgreed. Disagreeing must report only
 * button 1 and finish the activity.
 */
package com.telmeno.core.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.telmeno.core.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The privacy agreement the core shows at the first start, through PrivacyAgreementDialog.check. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {
    /**
     * Order matters: assertions compare the whole list, so "agreed" must come before "button 0".
     */
    private final List<String> heard = new ArrayList<>();
    private final PrivacyAgreementListener listener = new PrivacyAgreementListener() {
        @Override
        public void onAgreed() {
            heard.add("agreed");
        }

        @Override
        public void onButtonClick(int btnType) {
            heard.add("button " + btnType);
        }
    };

    @Test
    public void agreeingIsReportedAndKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementDialog.check(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.privacy_agree).performClick();
        // Runs what the click posted to the main looper before the list and the dialog's state are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("agreed", "button 0"), heard);
        assertFalse(dialog.isShowing());

        // Clears the last dialog so the null check below sees only a dialog the second check call
        // would open.
        ShadowDialog.reset();
        PrivacyAgreementDialog.check(activity, listener);
        assertNull("a later start asks no more", ShadowDialog.getLatestDialog());
        assertEquals(List.of("agreed", "button 0", "agreed"), heard);
    }

    @Test
    public void disagreeingIsReportedAndLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementDialog.check(activity, listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();

        assertEquals(List.of("button 1"), heard);
        assertTrue(activity.isFinishing());
    }
}
