package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The ad core's load limits behind StatisticsFacade: at most so many loads in a time window (answer 6), and a
 * package already seen today is sampled out at the configured rate (answer 5). The source and type tags the limits
 * compare with are hidden (blank), so the tags here are blank too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoadLimitTest {

    @Test
    public void loadsInTheWindowAreLimitedUntilTheyFallOutOfIt() {
        StatisticsFacade.submitBatch(10, 2, 0, null);
        assertEquals(0, StatisticsFacade.countEvents("pos", "", "", false, false));
        StatisticsFacade.logEvent("pos", "a", "");
        assertEquals(0, StatisticsFacade.countEvents("pos", "", "", false, false));
        StatisticsFacade.logEvent("pos", "b", "");
        // two loads in flight
        assertEquals(6, StatisticsFacade.countEvents("pos", "", "", false, false));
        assertEquals(0, StatisticsFacade.countEvents("pos", "", "", true, false));

        StatisticsFacade.logEventWithValue("pos", "a", "", 0, "");
        StatisticsFacade.logEventWithValue("pos", "b", "", 0, "");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
        // finished, but still in the window
        assertEquals(6, StatisticsFacade.countEvents("pos", "", "", false, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertEquals(0, StatisticsFacade.countEvents("pos", "", "", false, false));
        StatisticsFacade.submitBatch(0, 0, 0, null);
    }

    @Test
    public void aPackageSeenTodayIsSampledOutForTheListedAds() {
        StatisticsFacade.submitBatch(0, 0, 100, Collections.singletonList("ad-1"));
        assertEquals(0, StatisticsFacade.countEvents("com.example.app", "", "ad-1", false, false));
        StatisticsFacade.logEventWithValue("ad-1", "com.example.app", "", 20001, "");
        assertEquals(5, StatisticsFacade.countEvents("com.example.app", "", "ad-1", false, false));
        // an ad not listed, or a break, is not sampled
        assertEquals(0, StatisticsFacade.countEvents("com.example.app", "", "ad-2", false, false));
        assertEquals(0, StatisticsFacade.countEvents("com.example.app", "", "ad-1", false, true));
        // another result forgets the package
        StatisticsFacade.logEventWithValue("ad-1", "com.example.app", "", 500, "");
        assertEquals(0, StatisticsFacade.countEvents("com.example.app", "", "ad-1", false, false));

        StatisticsFacade.submitBatch(0, 0, 0, Collections.singletonList("ad-1"));
        StatisticsFacade.logEventWithValue("ad-1", "com.example.app", "", 20001, "");
        assertEquals(0, StatisticsFacade.countEvents("com.example.app", "", "ad-1", false, false));
        StatisticsFacade.submitBatch(0, 0, 0, null);
    }
}
