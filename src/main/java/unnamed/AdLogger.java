package unnamed;

/** The ad code's name for {@link Logger}: the same static log calls. */
public final class AdLogger extends Logger {

    private AdLogger() {
    }
}
