/*
 * Runs a 5-second countdown that calls the supplied callback with 0 about every 500 ms. The timer
 * starts as soon as startTicker builds it, and cancel stops further ticks.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class TickTimer {

    private final static long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private TickTimer(CountCallback checker) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is not passed on, so every tick reports 0.
                checker.accept(0);
            }

            @Override
            public void onFinish() {
            }
        };

        timer.start();
    }

    public static TickTimer startTicker(CountCallback counter) {
        return new TickTimer(counter);
    }

    public void cancel() {
        if (timer == null) return;
        timer.cancel();
    }
}
