package unnamed;

/** Posted when connectivity changes: {@link #state} 0 when a network is available, 1 when none is. */
public class NetworkStateEvent {

    public final int state;

    public NetworkStateEvent(int state) {
        this.state = state;
    }
}
