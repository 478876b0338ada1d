package unnamed;

/** Plans the next batch upload; {@code from} tells who asked, for the log. */
public interface BatchScheduler {
    void schedule(int from);
}
