package unnamed;

/** Told when the user asks to try again from the no-network dialog. */
public interface NoNetworkCallback {
    void onReload();
}
