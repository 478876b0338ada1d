package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (the engine and its script engine are not rebuilt).
 * The engine runs a script given on its GL thread in the game; here each script is kept, in order, as what the game
 * was given: {@link #evaluated()}.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static int evalString(String value) {
        evaluated.add(value);
        return 1;
    }

    /** The scripts given to the game so far, oldest first. */
    public static List<String> evaluated() {
        return evaluated;
    }
}
