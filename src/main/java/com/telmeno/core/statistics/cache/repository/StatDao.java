package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatUtils;

/** The statistics cache's queries. */
@Dao
public abstract class StatDao {
    /** The most rows the cache keeps: the oldest go first when uploads stop (e.g. while the Android id is off). */
    static final int MAX_ROWS = 2000;

    @Insert
    public abstract void insert(Stat stat);

    @Insert
    abstract void insertStats(List<Stat> stats);

    /** Caches an event, without properties, for each name. */
    public void insertAll(List<String> eventNames) {
        List<Stat> stats = new ArrayList<>(eventNames.size());
        for (String name : eventNames) {
            stats.add(StatUtils.createStat(name, null));
        }
        insertStats(stats);
    }

    @Query("SELECT COUNT(*) FROM stat")
    public abstract int count();

    @Query("SELECT * FROM stat ORDER BY id")
    public abstract List<Stat> queryAll();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    public abstract void deleteBySessionIds(List<String> sessionIds);

    /** Releases what earlier runs cached for upload. */
    @Query("UPDATE stat SET uploadEnable = 1 WHERE uploadEnable = 0")
    public abstract void flush();

    /** Drops the oldest rows beyond {@link #MAX_ROWS}. */
    @Query("DELETE FROM stat WHERE id NOT IN (SELECT id FROM stat ORDER BY id DESC LIMIT " + MAX_ROWS + ")")
    public abstract void trim();
}
