/*
 * Turns a list of cached stats into one JSON payload, stamped with the elapsed-realtime captured
 * at construction, and hands it to the StatConfig for upload. Empty input or a null payload sends
 * nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class BatchPacker
{
    private final StatConfig uploader;
    private final long startElapsedTime;

    BatchPacker(StatConfig statConfig)
    {
        uploader = statConfig;
        startElapsedTime = SystemClock.elapsedRealtime();
    }

    void uploadBatch(List<Stat> stats)
    {
        if (stats == null || stats.isEmpty())
        {
            return;
        }
        JSONObject jsonObject = StatUtils.buildPayload(stats, startElapsedTime);
        if (jsonObject == null)
        {
            return;
        }
        uploader.upload(jsonObject);
    }
}
