/*
 * Loads one audio file, whose path comes from the bundle's file_path, into an AudioPlayer as soon
 * as the view model is built, and exposes that player's LiveData to the screen. prepare stops and
 * resets the player before preparing it asynchronously. A missing file, or a player that is
 * already preparing or released, is left untouched, and any thrown error marks the player stopped.
 * Clearing the view model releases the player.
 */
package com.drameto.small.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.drameto.small.entity.AudioState
import com.drameto.small.utils.AudioPlayer
import com.drameto.tools.FileTools
import java.util.Objects

class AudioViewModel(bundle: Bundle?) : ViewModel() {

    /**
     * Empty when the bundle or key is absent; prepare runs only from init, so setting this later
     * does not load a new file.
     */
    var filePath: String = bundle?.getString("file_path") ?: ""
         set
    val mediaHolder = AudioPlayer()

    val durationLive: MutableLiveData<Int> = mediaHolder.position
    val stateLive: MutableLiveData<Int> = mediaHolder.behavior


    val canPlayLive: LiveData<Boolean> = mediaHolder.state.map {
        it == AudioState.PREPARED  || it == AudioState.PAUSED || it == AudioState.PLAYING
    }

    init {
        prepare()
    }

    private fun prepare() {
        if (!FileTools.isExists(filePath)){
            return
        }
        val state = mediaHolder.state
        if (state.value == AudioState.PREPARING || state.value == AudioState.RELEASED) {
            Objects.toString(state.value)
            return
        }

        val player = mediaHolder.mediaPlayer
        try {
            if (player.isPlaying) {
                state.value = AudioState.STOPPED
                player.stop()
            }
            player.reset()
            state.value = AudioState.PREPARING
            player.setDataSource(filePath)
            player.prepareAsync()
        } catch (e: Throwable) {
            e.toString()
            state.value = AudioState.STOPPED
        }
    }

    override fun onCleared() {
        mediaHolder.release()
    }
}
