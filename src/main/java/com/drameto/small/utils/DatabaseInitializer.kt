/*
 * Builds a Room AppDatabase over the file tools_record with EaseToolHelp's context; each
 * invocation creates a new instance.
 */
package com.drameto.small.utils

import androidx.room.Room
import com.drameto.tools.EaseToolHelp

internal object DatabaseInitializer : () -> AppDatabase {

    override fun invoke(): AppDatabase {
        return Room.databaseBuilder(EaseToolHelp.context, AppDatabase::class.java, "tools_record")
            .build()
    }
}
