/*
 * Keeps the single StatDatabase instance and hands out its StatDao; the first call to getDatabase
 * builds it.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.adcore.core.AdCoreConfig;

/** Opens the statistics cache once, on the application. */
public final class StatDatabaseManager {
    private static final String NAME = "stat_cache.db";
    private static volatile StatDatabase database;

    private StatDatabaseManager() {
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check keeps two racing threads from building two databases.
        if (database == null) {
            synchronized (StatDatabaseManager.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AdCoreConfig.getContext(), StatDatabase.class, NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
