package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvetor.business.view.BaseWebView;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdDebugSwitch;

/**
 * The pop-up web page, opened as its route opens it: its extras' keys are all hidden (blank), so the url is the one
 * extra and the device's params are always sent; building them needs the account service, which ServiceManager looks
 * up under a blank path and does not find. The screen gets as far as its page with the bridge attached and its
 * loading dialog, then stops; its timeout still shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogWebViewActivityTest {

    @Test
    public void pageHasTheBridgeThenStopsWhereTheDeviceParamsNeedTheAccountService() throws Exception {
        AdCoreTestSupport.initRouter();
        // a release build: in debug the device's params read a test setting from a properties file first
        boolean debug = AdDebugSwitch.isEnabled();
        AdDebugSwitch.setEnabled(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, "http://127.0.0.1:1/reward.html");
        ActivityController<CommonDialogWebViewActivity> controller =
                Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent);
        try {
            controller.create();
            fail("the device's params were built");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("getAccountService()"));
        } finally {
            AdDebugSwitch.setEnabled(debug);
        }
        CommonDialogWebViewActivity activity = controller.get();
        BaseWebView webView = activity.findViewById(R.id.dialog_webview);
        JSONObject answer = new JSONObject(webView.call("isLightStatusBar", "{}", null));
        assertEquals("the bridge answers the page", 0, answer.getInt("code"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertFalse(loading.isShowing());
    }
}
