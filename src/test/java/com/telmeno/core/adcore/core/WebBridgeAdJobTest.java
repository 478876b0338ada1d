/*
 * Opens a page with WebPage and calls its bridge methods by name with JSON arguments. Each call
 * gives a JSONObject back, and asynchronous callbacks collect in page.later. Each ad test first
 * serves a GDT config with serve, so the ad core loads slot-0150 for position pos. The dialog
 * tests find the AdDialogView added over the activity's content and check views by id and
 * visibility, with idleFor and LooperWait letting the main looper run the delayed work.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.syvetor.business.R;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.web.WebPage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import unnamed.LooperWait;

import standin.AdStandIn;

/**
 * A page's ads through the JS bridge, over the ad core with its position config served on loopback and the GDT
 * stand-in filling the slot: a video (here interstitial) ad loaded and shown with its events reported to the page,
 * the reward dialog with its banner, and a feed ad laid over the page.
 */
public class WebBridgeAdJobTest extends AdCoreTestSupport {
    /**
     * Opened fresh before each test.
     */
    private WebPage page;

    @Before
    public void openPage() {
        // The page is marked loaded before any test makes a bridge call.
        page = WebPage.open("http://127.0.0.1:1/gifts.html");
        page.loaded();
    }

    /**
     * Replaces the config reply with one GDT item of the given type, with property 0 and ecpm 1,
     * on the shared server.
     */
    private void serve(int adType) {
        server.reply(CONFIG_PATH, 200, config(3000, GdtAdJobTest.gdt("slot-0150", adType, 0, 1)));
    }

    @Test
    public void videoAdIsLoadedShownAndReportedToThePage() throws Exception {
        serve(9);
        // Code 0 is the call's immediate answer; the load's own result arrives later as the first
        // entry in page.later.
        assertEquals(0, page.call("loadAdSdk", "{\"\":\"pos\"}").getInt("code"));
        page.awaitLater(1);
        page.call("showAd", "{\"\":\"pos\"}");
        // After the show at least two entries are in, and the close adds a third; only entries are
        // counted, not their names.
        LooperWait.until(() -> page.later.size() >= 2);
        AdStandIn shown = AdStandIn.shown();
        assertEquals("slot-0150", shown.slotId);
        shown.close();
        LooperWait.until(() -> page.later.size() >= 3);
        for (JSONObject event : page.later) {
            assertFalse("each event is progress: the page keeps listening", event.getBoolean("complete"));
        }
        // the events also go to the page as urls whose javascript prefix is hidden: the bare JSON is loaded
        assertTrue(page.shadow().getLastLoadedUrl().startsWith("{"));
    }

    @Test
    public void rewardDialogAnswersItsButtonAndShowsItsBannerAfterADialogWithout() throws Exception {
        // With no adPosition, the dialog opens without a banner.
        page.call("showAdDialog", "{\"title\":\"Double your beans\",\"btnTopText\":\"Watch\",\"canClose\":1}");
        WebPage.idle();
        AdDialogView dialog = findDialog();
        assertEquals("Double your beans", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View banner = dialog.findViewById(R.id.fl_banner_container);
        assertEquals("no position, no banner", View.GONE, banner.getVisibility());
        dialog.findViewById(R.id.tv_btn).performClick();
        // The button's text comes back to the page as the callback's value.
        assertEquals("Watch", new JSONObject(page.awaitLater(1)).getString(""));
        page.call("closeAdDialog", "{}");
        // closeAdDialog hides the view rather than removing it, and the next showAdDialog makes
        // this same view visible again.
        assertEquals(View.GONE, dialog.getVisibility());

        serve(10);
        // The reused dialog now has a position, so its banner container shows and gets the type 10
        // banner just served.
        page.call("showAdDialog", "{\"title\":\"Again\",\"adPosition\":\"pos\"}");
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("the next dialog's position shows its banner", View.VISIBLE, banner.getVisibility());
        LooperWait.until(() -> ((ViewGroup) banner).getChildCount() > 0);
        assertTrue(((ViewGroup) banner).getChildAt(0) instanceof UnifiedBannerView);
    }

    @Test
    public void rewardDialogCountdownStopsOffTheWindowAndGoesOnWhenBack() throws Exception {
        // With delayCloseSecond 2, the close button should appear only after 2 seconds on the
        // window.
        page.call("showAdDialog", "{\"title\":\"Wait\",\"canClose\":1,\"delayCloseSecond\":2}");
        AdDialogView dialog = findDialog();
        View close = dialog.findViewById(R.id.view_close);
        ViewGroup content = (ViewGroup) dialog.getParent();
        // Off the window for 3 seconds, the close button stays hidden, so the countdown does not
        // run while the dialog is detached.
        content.removeView(dialog);
        idleFor(3000);
        assertEquals(View.GONE, close.getVisibility());
        content.addView(dialog);
        // Back on the window, another 3 seconds is more than the 2-second delay, and the button
        // shows.
        idleFor(3000);
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void feedAdIsLaidOverThePageShownAndHidden() throws Exception {
        serve(10);
        // The feed ad is loaded into the page's ad layer but kept invisible until showAdView
        // places it.
        page.call("loadAdView", "{\"\":\"pos\"}");
        FeedAdContainerView layer = page.activity.findViewById(R.id.ad_container_view);
        LooperWait.until(() -> layer.getChildCount() > 0);
        View ad = layer.getChildAt(0);
        assertEquals("loaded, not yet placed", View.INVISIBLE, ad.getVisibility());
        page.call("showAdView", "{\"\":\"pos\"}");
        assertEquals(View.VISIBLE, ad.getVisibility());
        page.call("hideAdView", "{\"\":\"pos\"}");
        assertEquals(View.INVISIBLE, ad.getVisibility());
    }

    /**
     * Scans the content's direct children for the first AdDialogView, and fails the test if none
     * is there.
     */
    private AdDialogView findDialog() {
        ViewGroup content = page.activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdDialogView) {
                return (AdDialogView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no ad dialog over the page");
    }
}
