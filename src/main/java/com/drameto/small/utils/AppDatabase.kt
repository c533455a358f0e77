package com.drameto.small.utils

import androidx.room.RoomDatabase
import app.card.dao.AdapterHolder
import app.card.dao.CollectDao
import app.card.dao.RequestBuilder

/**
 * Room database whose abstract accessors Room implements. It is built under the name
 * "tools_record".
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun adapterHolder(): AdapterHolder

    abstract fun collectDao(): CollectDao

    abstract fun requestBuilder(): RequestBuilder
}
