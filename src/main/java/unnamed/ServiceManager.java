/*
 * Looks up cross-module service implementations through ARouter by path and keeps each result in a
 * per-key cache. A single instance is created lazily. The typed getters each pass a fixed path to
 * getProvider. The push getter replaces a missing module with an object that only logs. The
 * AppRouter is held separately and stays null until setAppRouter is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 解耦跨模块之间的调用
 */
public class ServiceManager {

    private static volatile ServiceManager instance;

    public AppRouter appRouter;

    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * Uses double-checked locking: the volatile field lets most calls skip the lock, and the
     * second null check inside the lock stops two threads from both creating an instance.
     */
    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }

        return instance;
    }


    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The logging-only fallback is built again on every call when no push provider is found,
     * because it is never put in the cache.
     */
    public IPushService getPushService() {
        IPushService iPushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (iPushService == null) {
            // fallback that only logs when no push module is registered
            iPushService = new IPushService() {
                @Override
                public void attachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInitApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int channelId, PendingIntent contentIntent, String id, String title, String body, String groupId, int smallIconRes, String smallIconName, String largeIcon) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void syncPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // With no push module present, this returns an empty string instead of a token.
                @Override
                public String getPushToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void setTag(String tag) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void register(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handleMessage(String message) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
            };
        }
        return iPushService;
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An empty key gives null. A cached key returns its stored value, even if that value is null.
     * The cast is unchecked, so a provider of the wrong type fails only when the caller uses it as
     * T.
     */
    public <T extends IProvider> T getProvider(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (providerCache.containsKey(key)) {
            return (T) providerCache.get(key);
        }

        T provider = null;
        try {
            provider = (T) ARouter.getInstance().build(key).navigation();
            // Whatever navigation returns is cached, null included, so a path with no provider is
            // not looked up again. If navigation throws, nothing is cached, and the next call
            // tries again.
            providerCache.put(key, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provider;
    }

    public AppRouter getAppRouter() {
        return appRouter;
    }

    public void setAppRouter(AppRouter appRouter) {
        this.appRouter = appRouter;
    }
}
