/*
 * Provides EventBus subscriber metadata for the web view activity and fragment: a static block
 * registers each class once in a class-keyed map, and getSubscriberInfo returns a class's entry or
 * null.
 */
package unnamed;

import com.syvetor.business.push.PushRouter;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index for the web view screens. */
public class WebViewSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // The activity has one main-thread handler taking AccountRouter events; the true flag
        // makes EventBus also look at superclasses.
        register(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountRouter.class, ThreadMode.MAIN),
        }));
        // The fragment handles both AccountRouter and PushRouter events on the main thread;
        // handler method names come from decoded strings.
        register(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountRouter.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PushRouter.class, ThreadMode.MAIN),
        }));
    }

    private static void register(SubscriberInfo info) {
        // Keyed by subscriber class, so registering the same class twice keeps only the later
        // entry.
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
