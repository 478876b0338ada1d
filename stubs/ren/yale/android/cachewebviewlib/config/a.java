package ren.yale.android.cachewebviewlib.config;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the web-cache library's extension config, in the obfuscated form the code calls
 * (ren.yale.android:cachewebviewlib is not served): {@code e(String)} adds a file extension whose resources the cache
 * keeps, {@code canCache(String)} tells whether it is one of them; the project's web cache builder takes the config
 * through its setCacheConfig.
 */
public class a {
    private final Set<String> extensions = new LinkedHashSet<>();

    /** Adds an extension, with or without its leading dot, in any case. */
    public a e(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            extensions.add(ext);
        }
        return this;
    }

    /** Whether resources with this extension are kept. */
    public boolean canCache(String extension) {
        return extensions.contains(normalize(extension));
    }

    private static String normalize(String extension) {
        String ext = extension == null ? "" : extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
