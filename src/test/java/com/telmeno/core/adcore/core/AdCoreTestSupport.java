package com.telmeno.core.adcore.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AdDebugSwitch;
import unnamed.LooperWait;

/**
 * What the ad core's tests share: the app's server on loopback with the host pointed at it, an activity, a listener
 * that records what a position tells its caller, and position configs as the server sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AdCoreTestSupport {
    /** Where the core asks for a position's config, below the server's base url. */
    public static final String CONFIG_PATH = "/adcore/position/config";
    /** The Sigmob bid, at the bid host with its hidden (blank) path. */
    static final String BID_PATH = "/";

    Server server;
    Activity activity;
    final Recorder recorder = new Recorder();

    @Before
    public void startServer() {
        server = new Server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Params whose banner container is the activity's content. */
    AdWorkerParams containerParams() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        return params;
    }

    /** A Sigmob source: the platform is the network's hidden name, blank here. */
    static String sigmob(String adId, int adType, int property, double ecpm) {
        return "{\"adId\":\"" + adId + "\",\"adPlatform\":\"\",\"adType\":" + adType + ",\"property\":" + property
                + ",\"ecpm\":" + ecpm + "}";
    }

    public static String config(long timeout, String... items) {
        return "{\"adPosId\":\"pos\",\"timeout\":" + timeout + ",\"adConfig\":[" + String.join(",", items) + "],"
                + "\"adSourceConfigs\":[{\"sourceType\":\"\",\"appId\":\"app-1\",\"appKey\":\"0123456789abcdef\"}]}";
    }

    static String bid(String price, String nurl) {
        return "{\"id\":\"req-1\",\"seatbid\":[{\"bid\":[{\"price\":\"" + price + "\",\"nurl\":\"" + nurl
                + "\",\"adm\":\"markup\"}]}]}";
    }

    /**
     * Starts the router as the app's start does (the bid's device info and the game's service are looked up in it).
     * ARouter finds its route tables by scanning the installed app's dex files, and keeps what it found, with the
     * app's version, in its cache: here the cache holds the app's tables, the core's, the game's and ARouter's own (the
     * service that fills a screen's routed fields). ARouter starts once in a test run, so every test starts it with all
     * of them.
     */
    public static void initRouter() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's settings, as the start hands them over (requests on the core's threads read them)
        unnamed.ServiceManager.getInstance().setAppRouter(new com.syvetor.vipgift.application.VipgiftAppRouter(app));
        // and the core started with its config (the ad statistics read it)
        AdCoreConfig.init(app, AdCoreParams.builder().build());
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1";
        Set<String> tables = new HashSet<>();
        for (String module : new String[]{"adcore", "cocos", "app", "arouterapi"}) {
            for (String kind : new String[]{"Root", "Group", "Providers"}) {
                tables.add("com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module);
            }
        }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit().putStringSet("ROUTER_MAP", tables)
                .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode).commit();
        ARouter.init(app);
    }

    /** Runs the main looper until the recorder holds {@code event}. */
    static void awaitEvent(Recorder recorder, String event) throws InterruptedException {
        LooperWait.until(() -> recorder.events.contains(event));
    }

    /** The texts of a view's text views, each followed by "|". */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Lets the main looper's clock run on by {@code millis}, running what falls due. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The app's server on loopback, with the debug switch on and the app's host pointed at it: it answers each path
     * with the reply set for it (404 else), records what it was asked, and can hold a reply until the test lets it go.
     */
    public static final class Server extends Dispatcher implements AutoCloseable {
        private final MockWebServer web = new MockWebServer();
        private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
        private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
        final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
        final List<String> answered = new CopyOnWriteArrayList<>();
        private final boolean debug = AdDebugSwitch.isEnabled();

        public Server() {
            initRouter();
            web.setDispatcher(this);
            AdDebugSwitch.setEnabled(true);
            NetConfig.getInstance().setSelectedUrl(web.url("/").toString());
        }

        public void reply(String path, int status, String body) {
            replies.put(path, new MockResponse().setResponseCode(status).setBody(body));
        }

        void reply(String path, int status, byte[] body) {
            replies.put(path, new MockResponse().setResponseCode(status).setBody(new okio.Buffer().write(body)));
        }

        /** Replies to {@code path} only once the returned latch is counted down. */
        CountDownLatch hold(String path, int status, String body) {
            CountDownLatch latch = new CountDownLatch(1);
            holds.put(path, latch);
            reply(path, status, body);
            return latch;
        }

        public String url(String path) {
            return web.url(path).toString();
        }

        List<String> paths() {
            List<String> paths = new ArrayList<>();
            for (RecordedRequest request : received) {
                paths.add(request.getRequestUrl().encodedPath());
            }
            return paths;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            received.add(request);
            String path = request.getRequestUrl().encodedPath();
            CountDownLatch hold = holds.get(path);
            if (hold != null) {
                hold.await();
            }
            answered.add(path);
            MockResponse reply = replies.get(path);
            return reply != null ? reply : new MockResponse().setResponseCode(404);
        }

        @Override
        public void close() throws Exception {
            for (CountDownLatch hold : holds.values()) {
                hold.countDown();
            }
            AdDebugSwitch.setEnabled(debug);
            web.shutdown();
        }
    }

    /** Records each event a position tells its caller, in order. */
    static final class Recorder implements IAdListener2 {
        final List<String> events = new ArrayList<>();
        String failure;

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            failure = msg;
            events.add("failed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdShowFailed() {
            events.add("showFailed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skipped");
        }

        @Override
        public void onVideoFinish() {
            events.add("videoFinish");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("reward");
        }

        @Override
        public void onRewardFinish() {
            events.add("rewardFinish");
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            events.add("showFailed");
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            events.add("rewardFailed");
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            events.add("extraReward");
        }
    }
}
