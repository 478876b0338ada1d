package com.telmeno.core.debugtools;

import android.content.Context;

/** Makes a new debug tools panel. */
public final class DebugToolsFactory {

    private DebugToolsFactory() {
    }

    public static DebugTools create(Context context) {
        return DebugTools.create(context);
    }
}
