/*
 * Runs the WeChat and Alipay sign-in helpers and AccountServiceImpl.fetchUserInfo on a Robolectric
 * activity, recording each callback as a string in heard. Each test checks which callbacks fired
 * and how many. setUp registers WeChat's app id with the share SDK's PlatformConfig before any
 * sign-in and builds a fully set-up activity for the helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.umeng.socialize.PlatformConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in as far as it runs here: WeChat's through the share SDK (WeChat, the host, is absent), Alipay's up to the
 * main service, which ServiceManager looks up under a hidden (blank) path and so does not find, and the account
 * fetch up to the app's settings, which only the app's Application hands ServiceManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Callbacks append here in arrival order. Each test instance gets a fresh list, so the
     * expected lists compare whole.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        PlatformConfig.setWeixin("wx-app", "wx-secret");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void weChatSignInWithoutWeChatTellsWhy() {
        WeixinAuthHelper.authorize(activity, new Navigator() {
            @Override
            public void close() {
                heard.add("close");
            }

            @Override
            public void navigate(AlipayAuthResult authResult) {
                heard.add("profile");
            }

            @Override
            public void showMessage(String msg) {
                heard.add(msg);
            }
        });
        // Runs work posted to the main looper, so that a message delivered later is recorded
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        // Only the end of the message is checked, because that is the part naming the platform and
        // the reason.
        assertTrue(heard.get(0), heard.get(0).endsWith("WEIXIN: the platform's app is not installed"));
    }

    @Test
    public void anAccountFetchThatCannotBeSentReachesTheListenersError() {
        AccountServiceImpl service = new AccountServiceImpl();
        // The activity serves as the service's context and is given before fetchUserInfo.
        service.init(activity);
        service.fetchUserInfo(new LoginListener() {
            @Override
            public void onSuccess(LoginResult result) {
                heard.add("success");
            }

            @Override
            public void onError(String message) {
                heard.add("error");
            }
        });
        // Delivers the listener's callback in case it was posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one error and no success shows that a fetch which cannot be sent is reported
        // once.
        assertEquals(List.of("error"), heard);
    }

    @Test
    public void alipaySignInFailsWithoutTheMainService() {
        AlipayAuthHelper.login(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                heard.add("success");
            }

            @Override
            public void onFail(String reason) {
                heard.add("fail");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });

        // No looper idle comes before this, so the fail callback must run during login itself.
        assertEquals(List.of("fail"), heard);
    }
}
