package unnamed;

/** Hears a count on each tick of a timer. */
public interface CountCallback {
    void accept(int count);
}
