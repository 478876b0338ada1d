package unnamed;

import org.json.JSONObject;

/** Where the statistics cache's batches go. */
public interface StatConfig {
    void upload(JSONObject batch);
}
