package ren.yale.android.cachewebviewlib.config;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the web-cache library's extension config, in the obfuscated form the code calls
 * (ren.yale.android:cachewebviewlib is not served): {@code e(String)} adds a file extension whose resources the cache
 * keeps; the project's web cache builder takes the config through its setCacheConfig. The members that read it back
 * join with their first caller.
 */
public class a {
    private final Set<String> extensions = new LinkedHashSet<>();

    /** Adds an extension, with or without its leading dot, in any case. */
    public a e(String extension) {
        if (extension != null) {
            String ext = extension.trim().toLowerCase(Locale.ROOT);
            if (ext.startsWith(".")) {
                ext = ext.substring(1);
            }
            if (!ext.isEmpty()) {
                extensions.add(ext);
            }
        }
        return this;
    }
}
