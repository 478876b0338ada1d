package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Deep-link commands: the core's page launch (AdCore.launchPage, which the web bridge's launchSceneSdkPage calls) hands a command to
 * DeepLinkLauncher, which opens the core's ad activity when the command's (blank-keyed) tag asks for it, then offers
 * the command to the handler chain (web page → withdraw → general dialog → ad activity). Each link compares the
 * command's type with a hidden (blank) name, so no link takes a command here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkChainTest {

    private Application app;

    @Before
    public void configureCore() {
        app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, AdCoreParams.builder().adActivityClass(Activity.class).build());
    }

    @Test
    public void aLaunchCommandOpensTheAdActivity() {
        AdCore.launchPage(app, "{\"\":{\"\":true}}");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aCommandNoLinkTakesFallsThroughTheWholeChain() {
        assertFalse(SchemeHandlerChain.routeThroughChain(app, "{\"\":{\"\":1}}"));
        assertFalse(SchemeHandlerChain.routeThroughChain(app, "not a command"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theFirstLinkThatTakesACommandEndsTheChain() {
        List<String> asked = new ArrayList<>();
        AbstractChainHandler first = new Link("first", false, asked);
        AbstractChainHandler second = new Link("second", true, asked);
        first.setNext(second);
        second.setNext(new Link("third", true, asked));

        assertTrue(first.dispatch(app, "{}"));
        assertEquals(List.of("first", "second"), asked);

        asked.clear();
        assertFalse(new Link("alone", false, asked).dispatch(app, "{}"));
        assertEquals(List.of("alone"), asked);
    }

    private static class Link extends AbstractChainHandler {
        private final String name;
        private final boolean takes;
        private final List<String> asked;

        Link(String name, boolean takes, List<String> asked) {
            this.name = name;
            this.takes = takes;
            this.asked = asked;
        }

        @Override
        public boolean canHandle(Context context, String command) {
            asked.add(name);
            return takes;
        }
    }
}
