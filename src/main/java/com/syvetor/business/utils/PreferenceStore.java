package com.syvetor.business.utils;

import android.content.Context;

/** The game's key-value storage file. */
public class PreferenceStore extends SharedPrefsManager {

    private static final String NAME = "vipgift_game_storage";

    private PreferenceStore(Context context) {
        super(context, NAME);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    /** Removes the game's item at once: the game's removeItem commits nothing after it, as its setItem does. */
    @Override
    public void remove(String key) {
        super.remove(key);
        apply();
    }
}
