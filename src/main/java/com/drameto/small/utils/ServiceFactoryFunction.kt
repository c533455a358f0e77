/*
 * Function object that builds a fresh object on every invoke, chosen by factoryIndex; nothing is
 * cached.
 */
package com.drameto.small.utils

import androidx.room.Room
import com.drameto.small.repo.EmptyHolder
import com.drameto.small.repo.ImageComposeSettingRepo
import com.drameto.small.repo.ReactionRepo
import com.drameto.small.repo.SettingRepo
import com.drameto.small.repo.SolidRepo
import com.drameto.tools.AppTools
import com.drameto.tools.EaseToolHelp

// Creates the object selected by factoryIndex.
class ServiceFactoryFunction(val factoryIndex: Int): () -> Any {
    override fun invoke(): Any {
        // Indices 0 and 6 both give a SettingRepo; any index outside 0 to 7, negative ones
        // included, falls through to SolidRepo.
        return when(factoryIndex){
            0 -> SettingRepo()
            // Calls AppTools.exitApp and returns its result.
            1 -> AppTools.exitApp()
            // Each call builds a new Room database named tools_record, using the context from
            // EaseToolHelp.
            2 -> Room.databaseBuilder(
                EaseToolHelp.getContext(),
                AppDatabase::class.java,
                "tools_record"
            ).build()
            // The file helpers of SmallFileUtilsKt.kt are top-level functions: their holder keeps no state.
            3 -> EmptyHolder()
            4 -> EmptyHolder()
            5 -> ImageComposeSettingRepo()
            6 -> SettingRepo()
            7 -> ReactionRepo()
            else -> SolidRepo()
        }
    }
}
