package unnamed;

import org.json.JSONObject;

/** Takes statistics events in and sends what it holds on {@link #flush()}. */
public interface StatSink {
    void record(String eventName, JSONObject params);

    void flush();
}
