package unnamed;

/** Posted when the start's reward ad is shown (true) or has gone (false). */
public class AdVisibilityEvent {

    public final boolean visible;

    public AdVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
