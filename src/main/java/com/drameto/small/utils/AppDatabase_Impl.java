package com.drameto.small.utils;

import android.content.Context;

import app.card.dao.AdapterHolder;
import app.card.dao.CollectDao;
import app.card.dao.RequestBuilder;

import helper.OpenHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is built lazily, once per database instance, and cached in a volatile field so other
 * threads see the finished object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile RequestBuilder overtimeDao;
    public volatile AdapterHolder cardDao;
    public volatile CollectDao collectDao;

    @Override
    public final AdapterHolder createOpenDelegate() {
        // Double-checked locking: the unlocked read is the fast path, and the re-check under the
        // lock stops two racing threads from each building an AdapterHolder.
        AdapterHolder _cardDao;
        if (cardDao != null) {
            return cardDao;
        } else {
            synchronized(this) {
                if(cardDao == null) {
                    cardDao = new AdapterHolder(this);
                }
                _cardDao = cardDao;
            }
            return _cardDao;
        }
    }

    @Override
    public final CollectDao createAppDao() {
        // Same double-checked pattern as createOpenDelegate, guarding collectDao.
        CollectDao _collectDao;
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
    public final androidx.room.i_2 f() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The three table names must match the entity tables. No shadow tables or views are
        // registered.
        return new androidx.room.i_2(this, _shadowTablesMap, _viewTables, "overtime_record","card_record","collect");
    }

    @Override
    public final Z.b_2 g(androidx.room.b_2 configuration) {
        final OpenHelperCallback _openCallback = new OpenHelperCallback(configuration, new com.bumptech.glide.manager.k_2(this, 8));
        final Context _context = (Context) configuration.a;
        return new androidx.sqlite.db.framework.g_2(_context, "tools_record", _openCallback);
    }

    @Override
    public final List h(LinkedHashMap autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();

        return _autoMigrations;
    }

    @Override
    public final Set j() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
        // Each DAO maps to an empty list, so none of them declares type converters.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RequestBuilder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AdapterHolder.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CollectDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final RequestBuilder createSettingsDao() {
        // Same double-checked pattern, guarding overtimeDao.
        RequestBuilder _settingsDao;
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
}
