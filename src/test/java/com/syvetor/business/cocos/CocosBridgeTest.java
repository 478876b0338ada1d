package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.CocosAdBridge;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.business.view.FeedAdContainerView;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CocosGamePage;
import unnamed.CsjAdLoaderFactory;
import unnamed.LooperWait;

/**
 * The game's calls to the app, made as the game makes them: CocosBridgeHandle.call on the bridge that the game page
 * binds, in a host activity. What goes back to the game at once is call's answer; what answers later is evaluated in
 * the game through ICocosService, which ServiceManager's hidden (blank) path does not find, so those answers stop
 * before the game (CocosBridgeHandle:73, CocosInterfaceImpl:60,105) and the tests read the answers' effects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosBridgeTest {
    private AdCoreTestSupport.Server server;
    private Activity activity;
    private CocosGamePage page;

    @Before
    public void setUp() {
        server = new AdCoreTestSupport.Server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new CocosGamePage();
        activity.setContentView(page.createView(activity));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        page.onDestroy();
        server.close();
    }

    /** A CSJ source of the position that the server's config gives for any position. */
    private void serve(int adType) {
        server.reply(AdCoreTestSupport.CONFIG_PATH, 200, AdCoreTestSupport.config(3000, "{\"adId\":\"slot-" + adType
                + "\",\"adPlatform\":\"CSJ\",\"adType\":" + adType + ",\"property\":0,\"ecpm\":1}"));
    }

    /** A call as the game makes it, the UI thread then run as far as it goes. */
    private String call(String method, String args, String callbackId) {
        String answer = CocosBridgeHandle.call(method, args, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** An ad event's status, under the bridges' blank key. */
    private static int status(String json) {
        try {
            return new JSONObject(json).getInt("");
        } catch (Exception e) {
            throw new AssertionError(json, e);
        }
    }

    @Test
    public void theGameGetsItsAnswersAndDrivesThePage() throws Exception {
        // the keys the bridge reads are hidden (blank): the game's values go under ""
        assertEquals(server.url("/"), call("getHost", "{}", ""));
        // a callback id for a call that answers at once: the answer still comes back
        assertEquals(server.url("/"), call("getHost", "{}", "cb-1"));
        assertEquals("", call("getHost", "not json", ""));

        String packed = call("saveDateForCompress", "{\"level\":3}", "");
        JSONObject saved = new JSONObject(new String(LzCodec.decompress(Base64.decode(packed, Base64.NO_WRAP))));
        assertEquals(3, saved.getInt("level"));
        assertTrue(System.currentTimeMillis() - saved.getLong("") < 60_000);

        call("toast", "{\"\":\"Saved\"}", "");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        assertEquals("false", call("isAppInstall", "{\"\":\"com.example.other\"}", ""));
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        assertEquals("true", call("isAppInstall", "{\"\":\"com.example.other\"}", ""));

        // the game's storage: its key and value are both under the blank key here
        SharedPrefsManager store = PreferenceStore.getInstance(activity);
        assertEquals("true", call("setItem", "{\"\":\"level-3\"}", ""));
        assertEquals("level-3", store.getString("level-3", null));
        call("removeItem", "{\"\":\"level-3\"}", "");
        assertFalse(store.contains("level-3"));

        call("openByBrowser", "{\"\":\"https://example.com/offer\"}", "open-1");
        assertEquals("https://example.com/offer", shadowOf(activity).getNextStartedActivity().getDataString());

        call("showLoading", "{}", "");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        call("hideLoading", "{}", "");
        assertFalse(loading.isShowing());

        assertEquals("", call("noSuchCall", "{}", ""));
        call("close", "{}", "");
        assertTrue(activity.isFinishing());

        // the page's end lets the bridge go: the game's calls find no app
        page.onDestroy();
        assertEquals("", call("getHost", "{}", ""));
    }

    @Test
    public void theGameLoadsAndShowsAVideoAd() throws Exception {
        serve(CsjAdLoaderFactory.FULL_VIDEO);
        call("loadAdSdk", "{\"\":\"pos\"}", "load-1");
        // the game learns of the load through its callback (stopped before the game); here it asks until the ad shows
        LooperWait.until(() -> {
            call("showAd", "{\"\":\"pos\"}", "");
            return TTFullScreenVideoAd.showing() != null;
        });
        TTFullScreenVideoAd shown = TTFullScreenVideoAd.showing();
        shown.skip();
        shown.close();
        LooperWait.until(() -> TTFullScreenVideoAd.showing() == null);
    }

    @Test
    public void aVideoAdReportsEachStatusToItsCallerAndShowsOnlyOnceLoaded() throws Exception {
        serve(CsjAdLoaderFactory.FULL_VIDEO);
        List<Integer> statuses = new ArrayList<>();
        CocosAdBridge bridge = new CocosAdBridge(activity);
        bridge.loadAd(new JSONObject("{\"\":\"pos\"}"), json -> statuses.add(status(json)));
        bridge.showAd(new JSONObject("{\"\":\"pos\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TTFullScreenVideoAd.showing());
        LooperWait.until(() -> statuses.contains(1));
        bridge.showAd(new JSONObject("{\"\":\"pos\"}"));
        LooperWait.until(() -> TTFullScreenVideoAd.showing() != null);
        TTFullScreenVideoAd.showing().click();
        TTFullScreenVideoAd.showing().skip();
        TTFullScreenVideoAd.showing().close();
        LooperWait.until(() -> statuses.contains(6));
        assertEquals(List.of(1, 4, 3, 10, 9, 6), statuses);

        server.reply(AdCoreTestSupport.CONFIG_PATH, 404, "");
        statuses.clear();
        bridge.loadAd(new JSONObject("{\"\":\"gone\"}"), json -> statuses.add(status(json)));
        LooperWait.until(() -> !statuses.isEmpty());
        assertEquals(List.of(2), statuses);
    }

    @Test
    public void aSecondLoadOfTheSameAdReportsToItsOwnCallback() throws Exception {
        serve(CsjAdLoaderFactory.FULL_VIDEO);
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        CocosAdBridge bridge = new CocosAdBridge(activity);
        bridge.loadAd(new JSONObject("{\"\":\"pos\"}"), json -> first.add(status(json)));
        LooperWait.until(() -> first.contains(1));
        bridge.loadAd(new JSONObject("{\"\":\"pos\"}"), json -> second.add(status(json)));
        LooperWait.until(() -> second.contains(1));
        assertEquals(List.of(1), first);
    }

    @Test
    public void aFeedAdIsPlacedAtTheGamesCoordinatesAndHidden() throws Exception {
        serve(CsjAdLoaderFactory.BANNER);
        // the slot id and the coordinates share the blank key: slot "20" at (20, 20) dp
        call("loadAdView", "{\"\":\"20\"}", "");
        FeedAdContainerView layer = page.getContainer();
        LooperWait.until(() -> layer.getChildCount() == 1);
        ViewGroup ad = (ViewGroup) layer.getChildAt(0);
        assertEquals(View.INVISIBLE, ad.getVisibility());

        call("showAdView", "{\"\":20}", "");
        int px = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(px, at.leftMargin);
        assertEquals(px, at.topMargin);
        assertTrue(ad.getChildCount() > 0);

        call("hideAdView", "{\"\":20}", "");
        assertSame(layer, ad.getParent());
        assertEquals(View.INVISIBLE, ad.getVisibility());
    }

    @Test
    public void theGameChoosesWhetherItHearsResumePauseAndBack() {
        // resume and pause go to the game as it starts: the game's service is not found, so the forward stops there
        assertThrows(NullPointerException.class, page::onResume);
        call("enableOnResumeOnPause", "{\"\":false}", "");
        page.onResume();
        page.onPause();

        assertFalse(page.onBackPressed());
        call("enableOnBackpressed", "{\"\":true}", "");
        assertThrows(NullPointerException.class, page::onBackPressed);
    }
}
