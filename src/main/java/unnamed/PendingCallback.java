package unnamed;

/** A callback kept until the step that it waits for has run (StateHolder hands it out once). */
public interface PendingCallback {
}
