package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One statistics event waiting in the cache for its batch upload. */
@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /** The run of the app that recorded the event. */
    public String sessionId;
    public String eventName;
    /** The event's properties, as JSON text. */
    public String content;
    /** When the event went into the cache, in milliseconds. */
    public long statCacheTime;
    /** Set for the rows an earlier run left in the cache once the cache is flushed at start. */
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "@" + statCacheTime;
    }
}
