/*
 * Wraps one MediaPlayer and publishes its state through LiveData. Loading resets and prepares the
 * player, and play starts it along with a once-a-second position poll on the main-thread handler.
 * Completion, error, stop, clean, release and a reload each cancel that poll. The usual order is
 * loadRawResource then play; after stop, play does nothing until another load.
 */
package com.drameto.small.utils

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.drameto.small.entity.AudioState
import com.drameto.tools.EaseToolHelp

/**
 * 音频播放器：MediaPlayer 加上状态、进度和时长的 LiveData。
 * Create and use it on the main thread; the player's callbacks arrive there too.
 */
class AudioPlayer {

    val mediaPlayer = MediaPlayer()

    /**
     * 播放状态
     */
    val state = MutableLiveData(AudioState.IDLE)
    /**
     * Returns the same object as state, not a copy.
     */
    val stateLive: MutableLiveData<AudioState> get() = state

    /**
     * 当前播放位置（毫秒）
     */
    val position = MutableLiveData<Int>()

    /**
     * 总时长（毫秒），准备完成后发送
     */
    val behavior = MutableLiveData<Int>()

    /**
     * what 101：播放中每秒刷新一次进度
     */
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 101 && state.value == AudioState.PLAYING) {
            position.value = mediaPlayer.currentPosition
            // The poll reschedules itself only while the state is PLAYING, so any other state ends
            // it at the next tick. removeMessages elsewhere ends it at once.
            handler.sendEmptyMessageDelayed(101, 1000)
        }
        true
    }

    init {
        mediaPlayer.setOnPreparedListener {
            state.value = AudioState.PREPARED
            behavior.value = it.duration
            position.value = 0
        }
        // 播放完成后可再次从头播放
        mediaPlayer.setOnCompletionListener {
            handler.removeMessages(101)
            // Moves the position to the full duration so progress shows as finished, and PAUSED
            // lets play() start the player again.
            position.value = behavior.value ?: 0
            state.value = AudioState.PAUSED
        }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            handler.removeMessages(101)
            state.value = AudioState.IDLE
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    /**
     * 开始或继续播放，只在准备完成或暂停时有效
     */
    fun play() {
        // Calls in any other state are ignored, such as after stop, clean or release.
        if (state.value == AudioState.PREPARED || state.value == AudioState.PAUSED) {
            mediaPlayer.start()
            state.value = AudioState.PLAYING
            handler.sendEmptyMessage(101)
        }
    }

    fun release() {
        handler.removeMessages(101)
        mediaPlayer.release()
        // RELEASED is not one of play's accepted states, so later play calls do nothing.
        state.value = AudioState.RELEASED
    }

    /**
     * 载入 raw 音频并同步准备好（木鱼、反应测试的提示音），之后 play() 即可播放
     */
    fun loadRawResource(resId: Int) {
        handler.removeMessages(101)
        // reset returns the player to idle, so a new data source can be set even when one is
        // already loaded.
        mediaPlayer.reset()
        EaseToolHelp.context.resources.openRawResourceFd(resId).use {
            mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
        }
        // prepare runs synchronously on the calling thread, so PREPARED is set right after it. The
        // duration in behavior is not updated on this path.
        mediaPlayer.prepare()
        state.value = AudioState.PREPARED
    }

    // The same, under the name the reaction test calls it by
    fun loadRawResuorce(resId: Int) = loadRawResource(resId)

    /**
     * 停止播放；再播放前需重新载入
     */
    fun stop() {
        handler.removeMessages(101)
        if (state.value == AudioState.PREPARED || state.value == AudioState.PLAYING || state.value == AudioState.PAUSED) {
            mediaPlayer.stop()
            state.value = AudioState.STOPPED
        }
    }

    /**
     * 清空已载入的音频，回到未载入状态
     */
    fun clean() {
        handler.removeMessages(101)
        mediaPlayer.reset()
        state.value = AudioState.IDLE
    }
}
