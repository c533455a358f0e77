/*
 * Abstract Room database whose three abstract DAO factories are supplied by Room's generated
 * subclass. ServiceFactoryFunction builds it under the name tools_record.
 */
package com.drameto.small.utils

import androidx.room.RoomDatabase
import app.card.dao.AdapterHolder
import app.card.dao.CollectDao
import app.card.dao.InsertAdapter
import app.card.dao.RequestBuilder
import app.card.dao.UpdateDeleteAdapter

abstract class AppDatabase : RoomDatabase() {

    /**
     * The plain methods at the end forward to these abstract factories and add no logic of their
     * own.
     */
    abstract fun createOpenDelegate(): AdapterHolder<AppDatabase_Impl, InsertAdapter, UpdateDeleteAdapter, UpdateDeleteAdapter>

    abstract fun createAppDao(): CollectDao

    abstract fun createSettingsDao(): RequestBuilder

    // The same DAOs under the names their other callers use
    fun createCardDao() = createOpenDelegate()

    fun collectDao() = createAppDao()

    fun overtimeDao() = createSettingsDao()
}
