package ren.yale.android.cachewebviewlib;

/**
 * Stand-in for the web-cache library's cache policy (ren.yale.android:cachewebviewlib is not served, and the code
 * calls parts of it in an obfuscated form). FORCE: a resource the cache holds is served from it without asking the
 * server again. The project's own web cache (com.syvetor.business.net.webviewcache) reads it.
 */
public enum CacheType {
    FORCE
}
