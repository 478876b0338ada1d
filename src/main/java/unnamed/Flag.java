package unnamed;

/** A switch kept across runs; setting it tells whether it was stored. */
public interface Flag {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
