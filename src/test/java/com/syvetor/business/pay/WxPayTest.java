/*
 * Runs a WeChat payment end to end under Robolectric. The helper sends a pay request to the
 * registered WeChat package. A reply built with the OpenSDK's message channel then reaches
 * WXEntryActivity, which must pass the result to the payment's callback and post it as a
 * PayResultEvent on the default EventBus. Callback results and bus events are kept in per-instance
 * lists, with bus registration wrapped around each test. The cases cover WeChat installed and
 * missing, the mapping of reply codes, and a reply intent that did not come through the channel.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Pair;

import com.sydaro.qmxs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** WeChat pay: the request goes to WeChat, and WeChat's answer reaches the payment's callback through the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest {
    /**
     * Package name the pay request must target. installWeChat also uses it as the installed
     * package and as the prefix of the pay entry class it advertises.
     */
    private static final String WECHAT = "com.tencent.mm";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback results in arrival order, each a result code with its message; tests index them by
     * the order of the payWithWx calls.
     */
    private final List<Pair<Integer, String>> results = new ArrayList<>();
    /**
     * Events received on the bus by onPayResult; stays empty when a reply is not accepted.
     */
    private final List<PayResultEvent> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // A started activity is needed so its shadow records the intent payWithWx starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering requires at least one @Subscribe method on this class, which onPayResult
        // provides.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test instance, so leaving it registered would let later
        // tests' events reach this one.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default posting thread mode the event is added during the post itself, so
     * assertions right after answer can see it.
     */
    @Subscribe
    public void onPayResult(PayResultEvent event) {
        events.add(event);
    }

    @Test
    public void paymentAnsweredByWeChatReachesItsCallback() {
        installWeChat();
        // Nothing reaches the callback here; the result arrives only once WeChat answers.
        WxPayHelper.payWithWx(activity, order(), results::add);

        Intent toWeChat = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the pay request went to WeChat", toWeChat);
        assertEquals(WECHAT, toWeChat.getComponent().getPackageName());
        // The prepay id travels as an OpenSDK extra, so this checks that the order's field reached
        // WeChat unchanged.
        assertEquals("prepay-1", toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        assertTrue(results.isEmpty());

        // Code 0 is WeChat's success code; the entry screen must pass it on as 0 both ways and
        // close itself.
        WXEntryActivity entry = answer(0);

        assertEquals(1, results.size());
        assertEquals(0, (int) results.get(0).first);
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).code);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void withoutWeChatThePaymentFailsAtOnce() {
        // No WeChat package is installed, so the helper reports code 3 through the callback at
        // once and starts nothing.
        WxPayHelper.payWithWx(activity, order(), results::add);

        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        assertNull("nothing was sent", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledAndFailedAnswersAreToldApart() {
        installWeChat();
        WxPayHelper.payWithWx(activity, order(), results::add);
        // Each payment is answered before the next starts, so results.get(i) belongs to the i-th
        // call: -2 maps to 1, -1 to 2, and -5 to 3, with WeChat's errStr passed on as the message.
        answer(-2);
        WxPayHelper.payWithWx(activity, order(), results::add);
        answer(-1);
        WxPayHelper.payWithWx(activity, order(), results::add);
        answer(-5);

        assertEquals(1, (int) results.get(0).first);
        assertEquals(2, (int) results.get(1).first);
        assertEquals(3, (int) results.get(2).first);
        assertEquals("refused", results.get(2).second);
    }

    @Test
    public void anIntentNotFromWeChatCompletesNothing() {
        installWeChat();
        WxPayHelper.payWithWx(activity, order(), results::add);

        // Built straight against the entry screen with only a command type, without the token and
        // channel send that answer uses, so it must not be taken as WeChat's reply.
        Intent forged = new Intent(app, WXEntryActivity.class);
        forged.putExtra("_wxapi_command_type", 5);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, forged).setup().get();

        assertTrue(entry.isFinishing());
        assertTrue(results.isEmpty());
        assertTrue(events.isEmpty());
    }

    /**
     * Its prepayId must match the one answer puts in the reply and the one checked on the outgoing
     * intent.
     */
    private static AppWXPayBean order() {
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx-app";
        bean.partnerId = "partner-1";
        bean.prepayId = "prepay-1";
        bean.packageStr = "Sign=WXPay";
        bean.nonceStr = "nonce";
        bean.timestamp = "1700000000";
        bean.sign = "signature";
        return bean;
    }

    /** WeChat, the absent host: an installed package that says which OpenSDK level it supports. */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.applicationInfo.metaData = new Bundle();
        // These meta-data keys are what the OpenSDK reads from the WeChat package for its
        // supported level and pay entry class; the level value is used as given.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 638058496);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                WECHAT + ".PayEntry");
        // Registering through the shadow package manager lets the helper find WeChat and lets the
        // start intent target this package.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** WeChat answers the app as it does: a message to the package's WeChat entry screen. */
    private WXEntryActivity answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Only the -5 reply carries an error string, which the third case expects as the callback
        // message.
        resp.errStr = errCode == -5 ? "refused" : null;
        resp.prepayId = "prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token marks the bundle as an OpenSDK message; the forged intent in
        // anIntentNotFromWeChatCompletesNothing lacks it.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts an activity in this app's package rather than returning a reply, so the
        // started intent is taken from the application shadow and driven through a full activity
        // lifecycle.
        assertTrue(MMessageActV2.send(app, args));
        Intent toApp = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, toApp).setup().get();
    }
}
