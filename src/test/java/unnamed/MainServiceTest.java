package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.telmeno.core.adcore.core.AdCoreTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own services as ARouter finds providers (by type), and the main service's start. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    @Before
    public void setUp() {
        AdCoreTestSupport.initRouter();
    }

    @Test
    public void theAppsServicesAreFoundByType() {
        assertTrue(ARouter.getInstance().navigation(IMainService.class) instanceof MainServiceImpl);
        assertTrue(ARouter.getInstance().navigation(IAccountService.class) instanceof AccountServiceImpl);
        // ServiceManager asks under paths that are hidden and blank here
        assertNull(ServiceManager.getInstance().getMainService());
    }

    @Test
    public void aStartThatCannotAskTheServerSettlesTheNaturalChannelAsPaid() {
        new NatureChannelChecker();
        // the request's device info looks up the account service under its blank path and stops there
        ARouter.getInstance().navigation(IMainService.class).start();
        assertEquals(Boolean.FALSE, NatureChannelChecker.cachedNatureResult);
    }
}
