package unnamed;

/** Decides whether an ad SDK's page launch waits: true when it took the launch to run later. */
public interface PageInterceptor<T> {
    boolean interceptRun(T target);
}
