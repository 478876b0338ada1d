package unnamed;

import android.os.SystemClock;

/**
 * The guest session: the launch starts one for a user of the natural channel, and it ends once the account has been
 * fetched from the server.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private long startedAt;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (startedAt == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void clear() {
        startedAt = 0;
    }
}
