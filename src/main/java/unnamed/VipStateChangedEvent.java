package unnamed;

/** Posted when the user's VIP state has changed. */
public class VipStateChangedEvent {
}
