/*
 * Keeps one shared map of ad source configs keyed by string, filled from AdConfigCache. init and
 * reset both go through loadConfigs, which creates the single instance on first use and then
 * replaces its map with what the cache returns. getInstance throws IllegalStateException until one
 * of these has run, so a load must come before any lookup. getConfigs and getConfig read whatever
 * map was stored last and treat a null map as having no entries. Every method also times itself
 * and prints the elapsed time only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    public static final String TAG;
    private static AdSourceConfigManager instance;
    /**
     * Starts empty, but loadConfigs overwrites it with the cache's map, so the getters still guard
     * against null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    static {
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        TAG = StringDecoder.decode(data, key);
    }

    public static AdSourceConfigManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            // Thrown when neither init, reset nor loadConfigs has created the instance yet.
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[0], new byte[0]));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            throw illegalStateException;
        }
        AdSourceConfigManager adSourceConfigManager = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceConfigManager;
    }

    public static void init() {
        long currentTimeMillis = System.currentTimeMillis();
        // loadConfigs never reads its Context argument, so null is passed.
        loadConfigs(null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            // Created once and then reused, so a reference taken from getInstance stays current
            // across later loads, which only swap the map.
            instance = new AdSourceConfigManager();
        }
        // The map is replaced, not merged, so keys missing from the cache's result are gone after
        // a reload.
        instance.configs = AdConfigCache.getAdSourceConfigs();
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + instance.configs.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceConfigManager adSourceConfigManager = instance;
        if (adSourceConfigManager != null) {
            // clear empties the old map object in place, so any caller still holding the map from
            // getConfigs sees it empty even before init stores a new one.
            adSourceConfigManager.configs.clear();
        }
        init();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private AdSourceConfigManager() {
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = this.configs;
        if (map == null) {
            // A new empty map is returned but not stored, so anything a caller puts into it is
            // lost.
            HashMap<String, AdSourceIDConfig> hashMap = new HashMap<>();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return hashMap;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740058992L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return map;
    }

    public AdSourceIDConfig getConfig(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = this.configs;
        if (map == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        } else if (!map.containsKey(str)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        } else {
            AdSourceIDConfig adSourceIDConfig = this.configs.get(str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1686740058992L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return adSourceIDConfig;
        }
    }
}
