/*
 * Wraps one SharedPreferences file with a single lazily made editor that every put and remove on
 * this instance shares. The factories each return a new wrapper, so changes still pending in one
 * wrapper are not visible through another, or through any read, until commit or apply writes them.
 * clearAllPrefs empties three files in turn: the default one, the secondary one and the tertiary
 * one.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * A SharedPreferences file with its editor: reads see what is stored, writes wait for {@link #commit()} or
 * {@link #apply()}.
 */
public class SharedPrefsManager {

    private static final String SECONDARY = "vipgift_prefs";
    private static final String TERTIARY = "vipgift_prefs_extra";

    private final SharedPreferences prefs;
    /**
     * Null until the first write; after a commit or apply the same editor is reused for the next
     * round of changes.
     */
    private SharedPreferences.Editor editor;

    /**
     * openDefaultPrefs uses this constructor because the default file comes from
     * PreferenceManager, not from a name.
     */
    protected SharedPrefsManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    protected SharedPrefsManager(Context context, String name) {
        this(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The app's main settings file. */
    public static SharedPrefsManager openSecondaryPrefs(Context context) {
        return new SharedPrefsManager(context, SECONDARY);
    }

    /**
     * Same as openSecondaryPrefs: each call builds a fresh wrapper with no pending edits.
     */
    public static SharedPrefsManager getInstance(Context context) {
        return openSecondaryPrefs(context);
    }

    public static SharedPrefsManager openTertiaryPrefs(Context context) {
        return new SharedPrefsManager(context, TERTIARY);
    }

    public static SharedPrefsManager openDefaultPrefs(Context context) {
        return new SharedPrefsManager(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /** Empties the default and the app's own settings files. */
    public static void clearAllPrefs(Context context) {
        // Each clear2 commits on its own. A failure in one file does not stop the next, and the
        // results are ignored.
        openDefaultPrefs(context).clear2();
        openSecondaryPrefs(context).clear2();
        openTertiaryPrefs(context).clear2();
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
    }

    public void remove(String key) {
        edit().remove(key);
    }

    /**
     * Writes synchronously and returns whether the file was saved; apply returns at once and
     * writes in the background.
     */
    public boolean commit() {
        return edit().commit();
    }

    public boolean commit2() {
        return commit();
    }

    public boolean save() {
        return commit();
    }

    public void apply() {
        edit().apply();
    }

    /** Removes every entry of the file at once. */
    public boolean clear2() {
        // Android runs the clear first on commit, so puts already pending on this editor survive.
        // For example, putInt("a", 1) followed by clear2() leaves only a = 1 in the file.
        return edit().clear().commit();
    }
}
