/*
 * Exercises ShareManager's builder chain from a page's share JSON to the Umeng share call and the
 * Sensors Data tracking event. setUp starts the analytics SDK, whose tracked events are read back
 * from the log under its tag, and sets QQ's keys. With QQ's package installed, the share reaches
 * Umeng, which finds no share service under Robolectric and reports an error. Without it, the user
 * gets a toast and no listener call comes, yet the attempt is still tracked.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A page's share: the platform's share service is asked, and the share is tracked with its type and source. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    /**
     * Share content as a page passes it: a JSON object with title, content and link fields.
     */
    private static final String SHARE = "{\"title\":\"Gift\",\"content\":\"Come and play\",\"webUrl\":\"https://example.com/a\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener calls recorded as "kind platform" strings, in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // the app's start turns statistics on and sets the platforms' keys
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions("http://127.0.0.1/"));
        // QQ is the only platform configured, matching the TYPE_QQ both tests share with.
        PlatformConfig.setQQZone("qq-app", "qq-key");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void shareReachesTheShareServiceAndIsTracked() throws Exception {
        PackageInfo qq = new PackageInfo();
        // A package under QQ's app package name is enough for the installed check to pass.
        qq.packageName = SHARE_MEDIA.QQ.getAppPackage();
        shadowOf(app.getPackageManager()).installPackage(qq);

        share(ShareManager.TYPE_QQ);

        assertEquals(2, heard.size());
        assertEquals("start QQ", heard.get(0));
        // startsWith keeps the check independent of the rest of the error text, and the full
        // message is shown if it fails.
        assertTrue(heard.get(1), heard.get(1).startsWith("error QQ: QQ: no share service"));
        // properties holds the event's custom fields; the source is read with a null fallback so
        // that a missing key fails the equality.
        JSONObject tracked = lastTracked().getJSONObject("properties");
        assertTrue("the type (its names are hidden, so blank)", tracked.has("share_type"));
        assertEquals("the source, under its hidden (blank) key", "page title", tracked.optString("", null));
    }

    @Test
    public void withoutThePlatformsAppNothingIsShared() throws Exception {
        share(ShareManager.TYPE_QQ);

        // With no platform app, no listener callback fires at all.
        assertTrue(heard.isEmpty());
        assertNotNull("the user is told", ShadowToast.getLatestToast());
        assertNotNull("the attempt is still tracked", lastTracked());
    }

    private void share(int type) {
        ShareManager.getInstance().withContext(activity).withShareJson(SHARE).withShareType(type)
                .withSource("page title").share(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        heard.add("start " + platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        heard.add("result " + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        heard.add("error " + platform + ": " + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        heard.add("cancel " + platform);
                    }
                });
        // Running pending main-looper tasks delivers any callbacks and toast the share posted
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last event the statistics stand-in recorded. */
    private static JSONObject lastTracked() throws Exception {
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            // Only messages starting with a brace are parsed as events; the latest one wins, and
            // null comes back when none was logged.
            if (item.msg.startsWith("{")) {
                last = new JSONObject(item.msg);
            }
        }
        return last;
    }
}
