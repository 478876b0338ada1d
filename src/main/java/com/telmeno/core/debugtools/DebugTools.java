package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The debug tools: a panel of {@link DebugModel}s, each a titled group of items that can be copied, edited, switched
 * or pressed. {@link #show()} opens the panel on its own screen ({@link DebugToolsActivity}); each call of
 * {@link #create} or {@link #getInstance} starts a new panel.
 */
public class DebugTools {
    static final String EXTRA_PANEL = "debug_tools_panel";
    private static final Map<Integer, DebugTools> OPEN = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools create(Context context) {
        return new DebugTools(context);
    }

    public static DebugTools getInstance(Context context) {
        return create(context);
    }

    public DebugTools addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public DebugTools addDebugModel(DebugModel model) {
        return addModel(model);
    }

    /** Opens the panel on a new screen. */
    public void show() {
        int id = NEXT_ID.incrementAndGet();
        OPEN.put(id, this);
        Intent intent = new Intent(context, DebugToolsActivity.class).putExtra(EXTRA_PANEL, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    List<DebugModel> getModels() {
        return Collections.unmodifiableList(models);
    }

    /** The panel that the screen opened with this id shows, or null once it has closed. */
    static DebugTools panel(int id) {
        return OPEN.get(id);
    }

    static void closed(int id) {
        OPEN.remove(id);
    }
}
