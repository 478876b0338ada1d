/*
 * Drives QuanWebView inside the web page screen opened through WebPage. It checks the loading and
 * error views, the 30-second timeout and retry, renderer loss, the resource cache interceptor, the
 * title bar's action buttons and POSTed parameters. Tests reach the WebView client through
 * Robolectric's ShadowWebView and move time forward by idling the main looper. The global debug
 * switch is captured when the instance is made and restored after each test. PostRecordingWebView,
 * registered as a shadow in @Config, keeps POST calls in static fields that each later POST
 * overwrites.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.web.WebPage;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Okio;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

import unnamed.AdDebugSwitch;

/**
 * The web page container as the web page screen holds it: its loading, timeout and error views with the retry, its
 * web cache and its title bar's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = QuanWebViewTest.PostRecordingWebView.class)
public class QuanWebViewTest {
    /**
     * Also the url checked against the container, the retry's load, the renderer reload and the
     * POST target.
     */
    private static final String URL = "http://127.0.0.1:1/gifts.html";

    /**
     * Gives the cache test fresh directories, removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured at construction, before openPage changes it, so tearDown can put the global switch
     * back.
     */
    private final boolean debug = AdDebugSwitch.isEnabled();
    private WebPage page;
    private View loading;
    private View error;

    @Before
    public void openPage() {
        // a release build: in debug the web view also runs its debug console script after each of the page's
        AdDebugSwitch.setEnabled(false);
        page = WebPage.open(URL);
        // Looked up once per test; assertions read their visibility as the container changes
        // state.
        loading = page.activity.findViewById(R.id.page_loading);
        error = page.activity.findViewById(R.id.no_data_view);
    }

    @After
    public void tearDown() {
        AdDebugSwitch.setEnabled(debug);
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock, running delayed tasks such as the load timeout once
        // they fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theScreenHandsItsContainerThePageItWasOpenedWith() {
        assertEquals(URL, page.container.getUrl());
        // loaded with the device's params, which stop on the account service's blank path
        // (NetRequestParams.buildDeviceInfoFull, within QuanWebView.loadCurrentUrl's catch): nothing is loaded
        assertNull(page.shadow().getLastLoadedUrl());
    }

    @Test
    public void pageThatTakesTooLongShowsTheErrorViewWhoseRetryLoadsItAgain() {
        // a plain page: the screen's own load stops (above)
        page.container.loadUrl(URL, false);
        // Loading shows and the WebView stays hidden until the page is reported loaded.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
        // At 29 s the timeout has not fired; one more second crosses the 30 s mark.
        idleFor(29);
        assertEquals(View.GONE, error.getVisibility());
        idleFor(1);
        assertEquals("30 s without the page", View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // Loading another url first makes sure URL as the last loaded url can only come from the
        // retry.
        page.webView.loadUrl("about:blank");
        ((ViewGroup) error).getChildAt(1).performClick();
        assertEquals("the retry loads the page again", URL, page.shadow().getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        // Reporting the page finished shows the WebView and must cancel the pending timeout.
        page.loaded();
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        // 31 s is past the 30 s mark, so a timeout still pending would have shown the error view.
        idleFor(31);
        assertEquals("a loaded page has no timeout", View.GONE, error.getVisibility());
    }

    @Test
    public void aSecurePageLoadsNoInsecureScripts() {
        // mixed content as a browser treats it: http scripts on an https page are blocked
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void pageThatFailsToLoadShowsTheErrorView() {
        WebViewClient client = page.shadow().getWebViewClient();
        // The error comes before page finished, and the finish must not undo the error state.
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", URL);
        client.onPageFinished(page.webView, URL);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
    }

    @Test
    public void aRendererKilledInAReleaseBuildIsReplacedAndThePageLoadedAgain() {
        page.container.loadUrl(URL, false);
        // A kill that is not a crash, the case onRenderProcessGone must handle.
        RenderProcessGoneDetail killed = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return WebView.RENDERER_PRIORITY_BOUND;
            }
        };
        // Returning true tells the platform the app handled the loss; the container must then drop
        // the dead WebView.
        assertTrue("handled: the app goes on", page.shadow().getWebViewClient().onRenderProcessGone(page.webView, killed));
        WebView fresh = page.container.getWebView();
        assertNotSame(page.webView, fresh);
        // The replacement WebView has the same url loaded again.
        assertEquals(URL, shadowOf(fresh).getLastLoadedUrl());
    }

    @Test
    public void keptResourcesAreServedFromTheCacheWithoutTheServer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("var gifts = 3;"));
            // Force caching, with the cache and resource folders under the temporary folder.
            MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(RuntimeEnvironment.getApplication())
                    .setCacheDir(folder.newFolder("http")).setResourceDir(folder.newFolder("kept"))
                    .setCacheType(CacheType.FORCE).setCacheConfig(new a().e(".js"));
            // Set up before the client is asked, so its shouldInterceptRequest goes through this
            // interceptor.
            WebViewCacheManager.getInstance().init(builder);
            WebViewClient client = page.shadow().getWebViewClient();
            String script = server.url("/app.js").toString();

            // Both interceptions return the body while the server counts one request, so the
            // second answer came from the cache.
            assertEquals("var gifts = 3;", read(client.shouldInterceptRequest(page.webView, script)));
            assertEquals("kept: the server is not asked again", "var gifts = 3;",
                    read(client.shouldInterceptRequest(page.webView, script)));
            assertEquals(1, server.getRequestCount());
            assertNull("a page is left to the WebView", client.shouldInterceptRequest(page.webView, URL));
        }
    }

    @Test
    public void titleBarButtonsRunThePagesScript() throws Exception {
        // A single button is shown directly in the menu container; its src is the label and a tap
        // evaluates its javascript.
        page.call("setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"showRules()\"}]}");
        LinearLayout menu = page.activity.findViewById(R.id.ll_menu_container);
        View button = menu.getChildAt(0);
        assertEquals("Rules", ((TextView) button.findViewById(R.id.text)).getText().toString());
        button.performClick();
        // the script's prefix is hidden (blank)
        assertEquals("showRules()", page.shadow().getLastEvaluatedJavascript());

        // behind "more": the list opens from it; a tapped button loses its red point, and the "more" button's goes
        page.call("setActionButtons", "{\"type\":1,\"buttons\":[{\"type\":1,\"src\":\"Help\",\"javascript\":\"help()\","
                + "\"redPoint\":true}]}");
        // With type 1 at the top level, the menu's first child is the "more" button, which carries
        // its listed button's red point.
        View more = menu.getChildAt(0);
        assertEquals(View.VISIBLE, more.findViewById(R.id.redpoint).getVisibility());
        more.performClick();
        // Robolectric's application shadow keeps the latest PopupWindow shown, which is the list.
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(list);
        ((ViewGroup) list.getContentView()).getChildAt(0).performClick();
        assertEquals("help()", page.shadow().getLastEvaluatedJavascript());
        // The cleared dot is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, more.findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void pageWithParametersIsPostedThemAsJson() throws Exception {
        // the screen's url and POST keys are hidden (blank), one extra: the container is asked to POST here
        page.container.loadUrlWithParams(URL, "{\"task\":\"daily\"}", false);
        // postUrl goes to the shadow, so the url and body are read from PostRecordingWebView's
        // static fields.
        assertEquals(URL, PostRecordingWebView.url);
        // the body's keys are hidden (blank): the parameters, put last, are what the page gets
        assertEquals("{\"\":{\"task\":\"daily\"}}", new String(PostRecordingWebView.data, StandardCharsets.UTF_8));
        // A POSTed page shows the loading view as a plain load does.
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /** A WebView that keeps what was POSTed to it (Robolectric's keeps only what was loaded). */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read them without the shadow instance; they hold only the latest
         * POST and are not reset between tests.
         */
        static String url;
        static byte[] data;

        @Implementation
        protected void postUrl(String postUrl, byte[] postData) {
            url = postUrl;
            data = postData;
        }
    }

    private static String read(WebResourceResponse response) throws Exception {
        // Reads the intercepted response's stream in full as UTF-8 text.
        return Okio.buffer(Okio.source(response.getData())).readUtf8();
    }
}
