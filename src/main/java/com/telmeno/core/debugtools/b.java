package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/** The short names of {@link DebugTools} that some callers use: {@code b.a(context).a(model)...c()}. */
public final class b extends DebugTools {

    private b(Context context) {
        super(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(DebugModel model) {
        addModel(model);
        return this;
    }

    public void c() {
        show();
    }
}
