/*
 * Helpers shared by the statistics pipeline. createStat turns an event name and parameters into a
 * Stat row stamped with the session and cache time. buildPayload later turns a list of such rows
 * into one JSON upload body, and parseEventNames reads the names back out of a body. createHandler
 * builds a Handler on a freshly started HandlerThread, which StatBatcher uses for its delayed
 * uploads.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public final class StatUtils {
    /**
     * Builds one object per Stat and collects them in an array under root. generateTime is read
     * once before the loop, so each event's age is measured against the same instant; for example,
     * generateTime 10000 and statCacheTime 7500 give 2500. Returns root only if it carries the
     * checked key, otherwise null.
     */
    public static JSONObject buildPayload(List<Stat> stats, long sendTime) {
        long startTime;
        startTime = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        JSONArray eventArray = new JSONArray();
        try {
            long generateTime = TimeUtils.now();
            String currentSessionId = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                JSONObject event = new JSONObject();
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // Empty content, which createStat stores for null params, becomes an empty object;
                // non-empty content must parse as a JSON object, or the catch below ends the loop.
                JSONObject content = TextUtils.isEmpty(stat.content)
                        ? new JSONObject()
                        : new JSONObject(stat.content);
                // put replaces any key of the same name already in the stored content. The current
                // session id and sendTime are added beside the row's own session id, so a row
                // cached in an earlier session carries both ids.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentSessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sendTime);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        generateTime - stat.statCacheTime);
                eventArray.put(event);
            }
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventArray);
        } catch (JSONException e) {
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (root.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (System.currentTimeMillis() - startTime > 1686740059279L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return root;
        }
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a null payload and for a missing or empty array, so
     * callers must check for null. Elements lacking the name key yield empty strings from
     * optString.
     */
    public static List<String> parseEventNames(JSONObject payload) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (payload == null) {
            if (System.currentTimeMillis() - startTime > 1686740059279L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray array = payload.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) {
            if (System.currentTimeMillis() - startTime > 1686740059279L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            result.add(array.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same as createHandlerWithCallback with no callback.
     */
    public static Handler createHandler(String threadName) {
        long startTime;
        startTime = System.currentTimeMillis();
        Handler handler = createHandlerWithCallback(threadName, null);
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandlerWithCallback(String threadName, Handler.Callback callback) {
        long startTime;
        startTime = System.currentTimeMillis();
        // Each call starts a new thread, which is not quit here.
        HandlerThread thread = new HandlerThread(threadName);
        // start must come before getLooper, which waits for the thread to prepare its looper.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Stores params as a string, or as the empty string for null, which buildPayload maps back to
     * an empty object.
     */
    public static Stat createStat(String eventName, JSONObject params) {
        long startTime;
        startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = eventName;
        stat.content = params == null ? "" : params.toString();
        stat.statCacheTime = TimeUtils.now();
        // New rows start neither enabled for upload nor marked as uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void log(String message) {
        long startTime;
        startTime = System.currentTimeMillis();
        // No-op: the message is discarded.
        if (System.currentTimeMillis() - startTime > 1686740059279L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
