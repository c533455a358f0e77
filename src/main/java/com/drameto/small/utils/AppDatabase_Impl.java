/*
 * Room database implementation for three tables, overtime_record, card_record and collect, kept in
 * a SQLite file named tools_record. Each DAO accessor builds its object once per database instance
 * and hands the same one to every later caller. createOpenHelper wires OpenDelegate into Room's
 * open helper, and Room calls the delegate to create, drop or open the schema. On open, the
 * delegate stores the live database and starts invalidation tracking over the same three tables.
 * clearAllTables empties all three tables inside one transaction.
 */
package com.drameto.small.utils;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.card.dao.AdapterHolder;
import app.card.dao.CollectDao;
import app.card.dao.InsertAdapter;
import app.card.dao.RequestBuilder;
import app.card.dao.UpdateDeleteAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile, so an object published inside the lock is seen fully built by
     * threads that read the field without locking.
     */
    public volatile RequestBuilder overtimeDao;
    public volatile AdapterHolder<AppDatabase_Impl, InsertAdapter, UpdateDeleteAdapter, UpdateDeleteAdapter> cardDao;
    public volatile CollectDao collectDao;

    @Override
    public final AdapterHolder<AppDatabase_Impl, InsertAdapter, UpdateDeleteAdapter, UpdateDeleteAdapter> createOpenDelegate() {
        AdapterHolder<AppDatabase_Impl, InsertAdapter, UpdateDeleteAdapter, UpdateDeleteAdapter> _cardDao;
        // Double-checked creation: the unlocked read returns an existing holder quickly, and the
        // second check inside the lock stops two threads that both saw null from building two
        // holders.
        if (cardDao != null) {
            return cardDao;
        } else {
            synchronized(this) {
                if(cardDao == null) {
                    cardDao = new AdapterHolder<>(this);
                }
                _cardDao = cardDao;
            }
            return _cardDao;
        }
    }

    @Override
    public final CollectDao createAppDao() {
        CollectDao _collectDao;
        // Uses the same double-checked creation as the card holder, for the single CollectDao.
        if (collectDao != null) {
            return collectDao;
        } else {
            synchronized(this) {
                if(collectDao == null) {
                    collectDao = new CollectDao(this);
                }
                _collectDao = collectDao;
            }
            return _collectDao;
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the tracker watches exactly the three named
        // tables; a new table must be added here to get change notifications.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "overtime_record","card_record","collect");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // IDENTITY_HASH fills both the identity-hash and legacy-hash arguments, so an existing
        // file passes Room's check only if its stored hash equals this value.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new OpenDelegate(this), IDENTITY_HASH, IDENTITY_HASH);
        final Context _context = (Context) configuration.context;
        return new FrameworkSQLiteOpenHelper(_context, "tools_record", _openCallback);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is empty, so no schema change is migrated automatically.
        final List<Migration> _autoMigrations = new ArrayList<>();

        return _autoMigrations;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO class maps to an empty list, which tells Room that none of them needs a type
        // converter.
        _typeConvertersMap.put(RequestBuilder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AdapterHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CollectDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final RequestBuilder createSettingsDao() {
        RequestBuilder _settingsDao;
        // Uses the same double-checked creation as the other DAO accessors, for the RequestBuilder
        // kept in overtimeDao.
        if (overtimeDao != null) {
            return overtimeDao;
        } else {
            synchronized(this) {
                if(overtimeDao == null) {
                    overtimeDao = new RequestBuilder(this);
                }
                _settingsDao = overtimeDao;
            }
            return _settingsDao;
        }
    }

    // Schema version 1 of the three tables; the hash is stored in room_master_table and checked on open.
    static final int VERSION = 1;
    static final String IDENTITY_HASH = "6c1f2a9e8b4d47f0a3e5c7d9b1f20e84";

    @Override
    public void clearAllTables() {
        // This call throws when run on the main thread, because the deletes block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction; if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls every delete
            // back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `overtime_record`");
            _db.execSQL("DELETE FROM `card_record`");
            _db.execSQL("DELETE FROM `collect`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Creates and drops the three tables, and hands the opened database to Room.
     */
    static final class OpenDelegate extends RoomOpenHelper.Delegate {
        private final AppDatabase_Impl database;

        OpenDelegate(AppDatabase_Impl database) {
            // Passes VERSION (1) to Room, which compares it with the file's stored version to
            // decide between create, open and migrate.
            super(VERSION);
            this.database = database;
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes a repeat call harmless; every column is NOT NULL, and
            // AUTOINCREMENT ids are never reused after rows are deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `card_record` (`card_title` TEXT NOT NULL, `card_description` TEXT NOT NULL, `card_number` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `collect` (`tool_id` INTEGER NOT NULL, `tool_name` TEXT NOT NULL, `tool_sub_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `overtime_record` (`overtime_date` INTEGER NOT NULL, `overtime_duration` INTEGER NOT NULL, `overtime_description` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Room calls this on destructive migration; the callbacks hear of it only after all
            // three tables are gone.
            db.execSQL("DROP TABLE IF EXISTS `card_record`");
            db.execSQL("DROP TABLE IF EXISTS `collect`");
            db.execSQL("DROP TABLE IF EXISTS `overtime_record`");
            if (database.mCallbacks != null) {
                for (RoomDatabase.Callback callback : database.mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // mCallbacks is null when no callback was registered, hence the check before looping.
            if (database.mCallbacks != null) {
                for (RoomDatabase.Callback callback : database.mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker is initialised and before the callbacks run, so
            // both of them see the open database.
            database.mDatabase = db;
            database.internalInitInvalidationTracker(db);
            if (database.mCallbacks != null) {
                for (RoomDatabase.Callback callback : database.mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Drops any FTS sync triggers Room created, before a migration runs.
            DBUtil.dropFtsSyncTriggers(db);
        }
    }
}
