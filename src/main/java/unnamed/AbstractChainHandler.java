/*
 * Implements a chain of responsibility: dispatch first offers the URL to this handler's canHandle
 * and, if that returns false, passes it to the next link, until one handler accepts it or the
 * chain ends.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractChainHandler implements ChainHandler {

    protected ChainHandler next;

    @Override
    public boolean dispatch(Context context, String url) {
        if (canHandle(context, url)) {
            return true;
        } else if (next != null) {
            return next.dispatch(context, url);
        } else {
            // Reached only at the tail of the chain, so false means that no handler in the chain
            // accepted the URL.
            return false;
        }
    }

    @Override
    public void setNext(ChainHandler handler) {
        this.next = handler;
    }

    @Override
    public ChainHandler getNext() {
        return this.next;
    }

    public abstract boolean canHandle(Context context, String url);
}
