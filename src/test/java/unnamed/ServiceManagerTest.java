package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvetor.business.router.push.IPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    /** With no push module registered, the start's push calls reach the logging fallback instead of failing. */
    @Test
    public void pushCallsFallBackWhenNoProviderIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        IPushService push = ServiceManager.getInstance().getPushService();
        push.init(app);
        push.register(app);
        push.handleMessage("{}");
        assertEquals("", push.getPushToken());
        assertEquals("", push.getPushInfo());
    }
}
