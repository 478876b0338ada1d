/*
 * Single object behind the WeChat, Alipay and general login interfaces, created lazily through a
 * holder class. authWeixin, unbindWeixin and authAlipay first resolve an Activity from the
 * Context, falling back to the tracked top activity, and return without notifying anyone if there
 * is none. The two authorize calls also check a permission before delegating to WeixinAuthHelper
 * or AlipayAuthHelper. login reuses the WeChat path and wraps the navigator, so the login callback
 * hears onStart first and onFinish when a message is shown or the flow is closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityTracker;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements WeixinAuthApi, AlipayAuthApi, LoginApi {
    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void authWeixin(Context context, Navigator navigator) {
        // A null context returns without calling the navigator, so the caller gets no result at
        // all.
        if (null == context) {
            return;
        }

        // A context that is not backed by an activity, such as the application context, falls back
        // to ActivityTracker's top activity.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (null == activity) {
                return;
            }
        }

        // Unlike the earlier early returns, a failed permission check is reported to the user
        // through the navigator.
        if(!PermissionHelper.hasPermission(activity)){
            navigator.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        WeixinAuthHelper.authorize(activity, navigator);
    }

    @Override
    public void unbindWeixin(Context context, Navigator navigator) {
        if(null == context){
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (null == activity) {
                return;
            }
        }
        WeixinAuthHelper.revokeAuth(activity, navigator);
    }

    @Override
    public void authAlipay(Context context, AlipayAuthCallback callback) {
        if (null == context) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityTracker.getInstance().getTopActivity();
            if (null == activity) {
                return;
            }
        }

        // Alipay checks the notification permission instead, and reports failure straight to the
        // callback on the current thread, not through the UI-thread helper.
        if (!PermissionHelper.hasNotificationPermission()) {
            callback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayAuthHelper.login(activity, callback);
    }

    @Override
    public void unbindAlipay(Context context, AlipayAuthCallback callback) {

    }

    @Override
    public void login(String authPlatform, Context context, LoginCallback loginCallback) {
        // Without the permission, login returns before onStart, so the login callback hears
        // nothing.
        if (!PermissionHelper.hasPermission(context)) {
            return;
        }
        if (null != loginCallback) {
            loginCallback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // navigate only passes through, so a successful WeChat result does not trigger onFinish
        // here; only showMessage and close do.
        authWeixin(context, new AlipayAuthCallbackNavigator() {
            @Override
            public void navigate(AlipayAuthResult result) {
                super.navigate(result);
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                if (null != loginCallback) {
                    loginCallback.onFinish();
                }
            }

            @Override
            public void close() {
                super.close();
                if (null != loginCallback) {
                    loginCallback.onFinish();
                }
            }
        });
    }

    // 这里SingletonHolder 是一个静态的内部类, 同时持有一个单例, 单例的初始化在静态代码块中进行
    // 从而保证了线程安全,延迟加载的效果
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

}
