package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.syvetor.vipgift.application.VipgiftAppRouter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The app's online time: whole minutes while it runs, the part of a minute when it stops, kept across starts. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTimerTest {

    /** The timer ticks on its own thread: runs what is due there at the clock's time, and waits for it. */
    private static void idleBackgroundLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    @Test
    public void countsTheMinutesWhileStartedAndTheRestWhenStopped() {
        ServiceManager.getInstance().setAppRouter(new VipgiftAppRouter(RuntimeEnvironment.getApplication()));
        OnlineTimer timer = OnlineTimer.getInstance();
        // the timer lives as long as the process: stopped first, whatever an earlier test left running
        timer.stop();
        long before = timer.getTotalDuration();

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleBackgroundLoopers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // a minute counted, half a minute running
        assertEquals(before + 90_000, timer.getTotalDuration());
        timer.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        idleBackgroundLoopers();
        assertEquals(before + 90_000, timer.getTotalDuration());
    }
}
