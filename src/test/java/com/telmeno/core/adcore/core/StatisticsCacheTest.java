package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.telmeno.core.statistics.cache.repository.StatDatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;

import unnamed.LooperWait;
import unnamed.StatBatcher;

/**
 * The statistics cache's batching: events are kept in the database and go out 20 at once, or the rest 15 seconds
 * after the first of them. (A batcher of its own: the app's lives as long as the process, and its timer with it.)
 */
public class StatisticsCacheTest extends AdCoreTestSupport {

    @Test
    public void twentyEventsGoAtOnceTheRestFifteenSecondsAfterTheFirst() throws Exception {
        List<JSONObject> sent = new CopyOnWriteArrayList<>();
        StatBatcher batcher = startedBatcher(sent);

        for (int i = 0; i < 19; i++) {
            batcher.record("event" + i, new JSONObject().put("n", i));
        }
        Thread.sleep(500);
        assertEquals(0, sent.size());

        batcher.record("event19", new JSONObject());
        LooperWait.until(() -> sent.size() == 1);
        for (int i = 0; i < 3; i++) {
            batcher.record("late" + i, new JSONObject());
        }
        idleFor(14_000);
        Thread.sleep(500);
        assertEquals(1, sent.size());
        idleFor(1_000);
        LooperWait.until(() -> sent.size() == 2);
        batcher.cancel();
        List<Integer> sizes = new ArrayList<>();
        for (JSONObject batch : sent) {
            // the batch's keys are hidden (blank): its one array holds an entry per event
            sizes.add(batch.getJSONArray("").length());
        }
        assertEquals(List.of(20, 3), sizes);
    }

    /** An event whose caching finds the database locked is put off twice, then cached and sent once the lock goes. */
    @Test
    public void anEventThatFindsTheDatabaseLockedTwiceIsSentOnceTheLockGoes() throws Exception {
        List<JSONObject> sent = new CopyOnWriteArrayList<>();
        StatBatcher batcher = startedBatcher(sent);
        // another connection holds the cache's write lock through the first try and the retry
        String path = StatDatabaseManager.getDatabase().getOpenHelper().getWritableDatabase().getPath();
        SQLiteDatabase other = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();

        batcher.record("locked", new JSONObject());
        // each try waits out SQLite's busy timeout (2.5 seconds) before it is put off
        Thread.sleep(4_000);
        idleFor(3_000);
        Thread.sleep(4_000);
        other.endTransaction();
        other.close();
        idleFor(5_000);
        Thread.sleep(500);
        idleFor(15_000);
        LooperWait.until(() -> sent.size() == 1);
        batcher.cancel();
        assertEquals(1, sent.get(0).getJSONArray("").length());
    }

    /** A batcher into {@code sent} that has sent what the cache held at its start, with {@code sent} left empty. */
    private static StatBatcher startedBatcher(List<JSONObject> sent) throws InterruptedException {
        StatBatcher batcher = new StatBatcher(sent::add);
        // at its start a batcher sends what the cache still holds
        idleFor(15_000);
        Thread.sleep(500);
        sent.clear();
        return batcher;
    }
}
