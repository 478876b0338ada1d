package com.syvetor.business.utils;

import android.content.Context;

import com.telmeno.core.base.ContextHolder;

/** The activity-rule counters' settings file. */
public class PrefStore extends SharedPrefsManager {

    private static final String NAME = "vipgift_app_prefs";

    private PrefStore(Context context) {
        super(context, NAME);
    }

    public static PrefStore getInstance(Context context) {
        return new PrefStore(context);
    }

    /** Loads the file from disk ahead of its first read (the start runs this in the background). */
    public static void init() {
        getInstance(ContextHolder.getContext()).contains(NAME);
    }
}
