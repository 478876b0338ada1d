package unnamed;

/**
 * The guest session: the launch starts one for a user of the natural channel, and it ends once the account has been
 * fetched from the server. It keeps no state of its own.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void clear() {
    }
}
