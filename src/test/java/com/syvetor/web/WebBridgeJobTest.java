package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telmeno.core.support.functions.setting.SettingActivity;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdDebugSwitch;
import unnamed.DownloadHelper;
import unnamed.LooperWait;
import unnamed.OnlineTimer;

/**
 * The JS bridge's calls, by purpose, as a page makes them in the app's web page screen, with what the bridge hands
 * back to the page. Nearly every key the bridge reads or writes is hidden (blank), so a page's arguments go under ""
 * and the bridge's answers come back under "". Where a blank hidden value stops a call, the test shows where.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeJobTest {
    private static final String URL = "http://127.0.0.1:1/gifts.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean debug = AdDebugSwitch.isEnabled();
    private WebPage page;

    @Before
    public void openPage() {
        // a release build: the debug switch would have the bridge read test settings from a properties file
        AdDebugSwitch.setEnabled(false);
        page = WebPage.open(URL);
        page.loaded();
    }

    @After
    public void tearDown() {
        AdDebugSwitch.setEnabled(debug);
        DownloadHelper.releaseInstance();
        Glide.tearDown();
    }

    @Test
    public void pageRefreshesReloadsAndClosesItsScreen() throws Exception {
        // the screen's own load stops on the device's params (QuanWebViewTest): the page is loaded plain
        page.container.loadUrl(URL, false);
        page.loaded();
        page.call("enablePullToRefresh", "{\"\":true}");
        page.call("pullToRefresh", "{}");
        assertEquals("the pull reloads the page", 1, page.shadow().getReloadInvocations());
        page.call("onRefreshComplete", "{}");
        page.call("enablePullToRefresh", "{\"\":false}");
        page.call("pullToRefresh", "{}");
        assertEquals("no pull once the page turned it off", 1, page.shadow().getReloadInvocations());

        page.webView.loadUrl("about:blank");
        page.call("reload", "{}");
        assertEquals("the page's own url is loaded again", URL, page.shadow().getLastLoadedUrl());

        page.call("showCoverPageLoading", "{\"\":\"Loading gifts\"}");
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover.isShowing());
        page.call("hideCoverPageLoading", "{}");
        assertFalse(cover.isShowing());

        page.call("close", "{}");
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void accountBindWithoutWeChatAndLoginWithoutTheAccountService() throws Exception {
        // the type names are hidden: "" is WeChat's, and WeChat (a hidden package name) is not installed
        assertEquals(0, page.call("bind", "{\"\":\"\"}").getInt("code"));
        assertEquals("not bound", 0, new JSONObject(page.awaitLater(1)).getInt(""));
        // ServiceManager looks the account service up under a blank path: none is found
        JSONObject login = page.call("login", "{}");
        assertEquals(-1, login.getInt("code"));
        assertTrue(login.getString("data"), login.getString("data").contains("getAccountService()\" is null"));
    }

    @Test
    public void shareReachesTheShareManagerWithThePagesTitle() throws Exception {
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions("http://127.0.0.1/"));
        assertEquals(0, page.call("share", "{\"\":{\"title\":\"Gift\",\"webUrl\":\"https://example.com/a\"}}")
                .getInt("code"));
        // the share's type shares the blank key with its JSON: no platform is chosen, and none answers
        JSONObject tracked = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            if (item.msg.startsWith("{")) {
                tracked = new JSONObject(item.msg);
            }
        }
        assertEquals(WebPage.TITLE, tracked.getJSONObject("properties").getString(""));
        assertTrue(page.later.isEmpty());
    }

    @Test
    public void clipboardServiceIsNotFound() throws Exception {
        // the clipboard service's name is hidden (blank): getSystemService hands back null
        assertEquals(-1, page.call("copyToClipboard", "{\"\":\"GIFT-2024\"}").getInt("code"));
        page.call("getClipboardText", "{}");
        assertTrue("the failure is caught, and nothing is answered", page.later.isEmpty());
    }

    @Test
    public void fileLinkAndApkDownloads() throws Exception {
        // a file link: the WebView's download listener hands QuanWebView the file's name, which it cuts after the
        // hidden marker's 9 characters; the system download service's name is hidden, so DownloadHelper can't queue
        // the file and toasts its name: the name and the url arrive in their places
        page.shadow().getDownloadListener().onDownloadStart(URL.replace("gifts.html", "guide.pdf"), "agent",
                "filename=guide.pdf", "application/pdf", 1024);
        LooperWait.until(() -> "guide.pdf".equals(ShadowToast.getTextOfLatestToast()));

        // an APK with its progress: the update library downloads it and the bridge reports to the page
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[4096])));
            String apk = server.url("/game.apk").toString();
            assertEquals(0, page.call("downloadApkByProgressRate", "{\"\":\"" + apk + "\"}").getInt("code"));
            LooperWait.until(() -> !page.later.isEmpty() && page.later.get(page.later.size() - 1).optBoolean("complete"));
            assertEquals("started", 0, new JSONObject(page.later.get(0).getString("data")).getInt(""));
            assertEquals("done", 2, new JSONObject(page.later.get(page.later.size() - 1).getString("data")).getInt(""));
        }
    }

    @Test
    public void miniProgramLaunchWithoutWeChatSendsNothing() throws Exception {
        assertEquals(0, page.call("launchMini", "{\"\":\"gh_gift\"}").getInt("code"));
        assertNull(shadowOf(page.activity).getNextStartedActivity());
    }

    @Test
    public void signAndAesHelpers() throws Exception {
        // the digest's algorithm name is hidden: the digest hands its input back, lowercased by the bridge
        assertEquals("1700000000abc", page.call("value", "{\"\":\"1700000000ABC\"}").getString("data"));
        // et/dt use the signed-in user's token, from the account service that the blank path leaves unfound
        assertEquals(-1, page.call("et", "{\"\":\"secret\"}").getInt("code"));
    }

    @Test
    public void statusBarKeyboardAndCoveredTitleBar() throws Exception {
        page.call("getStatusBarHeight", "{}");
        assertEquals(BarUtils.getStatusBarHeight(), new JSONObject(page.awaitLater(1)).getInt(""));

        page.call("enableLightStatusBar", "{}");
        assertTrue(page.call("isLightStatusBar", "{}").getBoolean("data"));
        page.call("disableLightStatusBar", "{}");
        assertFalse(page.call("isLightStatusBar", "{}").getBoolean("data"));

        page.call("onInputHeight", "{}");
        page.call("offInputHeight", "{}");
        assertEquals("no keyboard is open", "0", page.awaitLater(2));

        View titleBar = page.activity.findViewById(R.id.web_covered_action_bar);
        assertEquals(View.GONE, titleBar.getVisibility());
        page.call("updateCoveredTitleBar", "{\"\":1}");
        assertEquals("status 1 shows the bar", View.VISIBLE, titleBar.getVisibility());
        // the status bar's and the bar's heights share the blank key: the bar's, in dp, is what the page reads
        assertEquals(48, new JSONObject(page.awaitLater(3)).getInt(""));
    }

    @Test
    public void appInfoTimeAndSettings() throws Exception {
        OnlineTimer.getInstance().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(page.call("getAppUserTime", "{}").getLong("data") >= 5000);

        page.call("getLastPageInfo", "{}");
        assertEquals(CommonWebViewActivity.class.getName(), new JSONObject(page.awaitLater(1)).getString(""));
        assertEquals("network type names are hidden", "{\"\":\"\"}", page.call("getNetworkState", "{}").getString("data"));
        page.call("launchSettingPage", "{}");
        assertEquals(SettingActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        // the device's params name the account, from the account service that the blank path leaves unfound
        assertEquals(-1, page.call("getPheadString", "{}").getInt("code"));
    }
}
