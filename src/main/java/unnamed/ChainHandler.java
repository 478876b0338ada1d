package unnamed;

import android.content.Context;

/** A link of the deep-link command chain: handles a command or hands it to the next link. */
public interface ChainHandler {

    boolean dispatch(Context context, String command);

    void setNext(ChainHandler handler);

    ChainHandler getNext();
}
