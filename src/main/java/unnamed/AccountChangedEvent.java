package unnamed;

import wendu.dsbridge.CompletionHandler;

/** Posted when a page or the game asks for the account to change; {@link #handler} gets the result. */
public class AccountChangedEvent {

    public final CompletionHandler handler;

    public AccountChangedEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
