/*
 * Holds views by string key through weak references, so the cache never keeps a view alive and
 * getView returns null once a view is collected. clear releases every reference and then sets the
 * map to null, after which putView does nothing and getView returns null, so a cleared instance
 * cannot be reused.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {
    /**
     * A plain HashMap with no locking; clear sets it to null.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void putView(String key, T view) {
        long start = System.currentTimeMillis();
        if (views == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        WeakReference<? extends View> oldRef = views.get(key);
        // Replaces the entry only when there is none, its view was collected, or a different view
        // is passed; the same live view keeps its existing reference.
        if (oldRef == null || oldRef.get() == null || oldRef.get() != view) {
            WeakReference<T> newRef = new WeakReference<>(view);
            views.put(key, newRef);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getView(String key) {
        long start = System.currentTimeMillis();
        if (views == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        WeakReference<? extends View> ref = views.get(key);
        // Null both for an unknown key and for a view that has been collected.
        View view = ref != null ? ref.get() : null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void clear() {
        long start = System.currentTimeMillis();
        // An empty map returns here without being set to null, so an empty cache stays usable
        // after clear.
        if (views == null || views.isEmpty()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686740058964L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                ref.clear(); // 解除弱引用
            }
        }
        views.clear(); // 清空 Map
        views = null; // 释放 Map 本身
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686740058964L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
