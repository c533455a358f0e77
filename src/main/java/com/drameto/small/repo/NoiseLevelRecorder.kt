/*
 * Measures microphone loudness on a worker thread and posts it to the main looper as a
 * whole-number level from 0 to 100. Other threads drop command codes into queue. Each pass of run
 * polls at most one, moves state between stop, start, pause and release, and starts or stops its
 * AudioRecord to match. While recording, each pass reads one buffer, turns its mean square into
 * decibels, clamps it and sends it in a LISTEN_OVERRUN message. run blocks until a release command
 * arrives, so it belongs on its own thread.
 */
package com.drameto.small.repo

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder.AudioSource
import android.os.Handler
import android.os.Looper
import com.drameto.small.viewmodel.StartupViewModel
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.log10

/**
 * 分贝噪音检测器
 */
class NoiseLevelRecorder : Runnable {
    /**
     * Minimum size for 44.1 kHz 16-bit input; the same count sizes buffer and each read.
     */
    val bufferSize: Int =
        AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT)
    val buffer: ShortArray = ShortArray(bufferSize)

    var state: Int = STATE_RECORDING_STOP
    /**
     * Holds at most 20 pending commands; run takes one per pass.
     */
    @JvmField
    val queue = ArrayBlockingQueue<Int>(20)

    // The command queue, as the screen names it
    val event get() = queue

    /**
     * Messages are delivered on the main thread, so the level reaches the UI side while run keeps
     * recording.
     */
    val handler = Handler(Looper.getMainLooper(), ImageSizeHandler(this))
    @JvmField
    var listener: StartupViewModel? = null

    override fun run() {
        val audioRecord = AudioRecord(
            AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        var released = false
        while (!released) {
            // poll does not wait: an empty queue gives null, which matches no branch and leaves
            // state unchanged.
            when (val command = queue.poll()) {
                // A stop leaves the recorder in STOP and a pause in PAUSE, so RECONNECT resumes
                // only a recording that a pause interrupted.
                RECORD_MUST_STOP, RECORD_SHOULD_PAUSE ->
                    //仅在 RECORDING_START 状态下暂停录制
                    if (state == STATE_RECORDING_START ||
                        (command == RECORD_MUST_STOP && state == STATE_RECORDING_PAUSE)
                    ) {
                        state = if (command == RECORD_MUST_STOP) STATE_RECORDING_STOP else STATE_RECORDING_PAUSE
                        audioRecord.stop()
                    }

                RECORD_SHOULD_START ->

                    //必须能将 RECORDING_STOP 或 RECORDING_PAUSE 状态纳入
                    if (state == STATE_RECORDING_STOP || state == STATE_RECORDING_PAUSE) {
                        state = STATE_RECORDING_START
                        audioRecord.startRecording()
                    }

                RECORD_SHOULD_RELEASE -> {
                    //必须在 run 中成功转为 RECORDING_RELEASE
                    state = STATE_RECORDING_RELEASE
                    // After release the loop ends, so later commands are never read.
                    audioRecord.release()
                    released = true
                }

                RECORD_SHOULD_RECONNECT ->
                    //必须 RECORDING_PAUSE 状态
                    if (state == STATE_RECORDING_PAUSE) {
                        state = STATE_RECORDING_START
                        audioRecord.startRecording()
                    }
            }
            if (state == STATE_RECORDING_START) {
                val size = audioRecord.read(buffer, 0, bufferSize)
                var sum = 0L
                // Short times Short is an Int; the largest square, 32768², is 1,073,741,824 and
                // still fits before widening.
                for (value in buffer) sum += (value * value).toLong()
                val amplitude = sum / size.toDouble()
                // A mean square of 10,000 gives 40. All-zero samples give log10(0), negative
                // infinity, which converts to Int.MIN_VALUE and is clamped to 0 below.
                var volume: Int = (10 * log10(amplitude)).toInt()

                when {
                    volume < 0 -> {
                        val msg = handler.obtainMessage(LISTEN_OVERRUN)
                        volume = 0
                        msg.obj = volume
                        handler.sendMessage(msg)
                    }

                    volume > 100 -> {
                        val msg = handler.obtainMessage(LISTEN_OVERRUN)
                        volume = 100
                        msg.obj = volume
                        handler.sendMessage(msg)
                    }

                    else -> {
                        val msg = handler.obtainMessage(LISTEN_OVERRUN)
                        msg.obj = volume
                        handler.sendMessage(msg)
                    }
                }

                TimeUnit.MILLISECONDS.sleep(200)
            } else if (queue.size <= 0) {
                // The idle sleep is skipped while commands wait, so a queued command is handled on
                // the next pass.
                TimeUnit.MILLISECONDS.sleep(500)
            }
        }
    }

    companion object {
        const val RECORD_MUST_STOP = 202
        const val RECORD_SHOULD_PAUSE = 203
        const val RECORD_SHOULD_START = 200
        const val RECORD_SHOULD_RELEASE = 204
        const val RECORD_SHOULD_RECONNECT = 201

        const val LISTEN_OVERRUN = 301

        private const val STATE_RECORDING_STOP = 100
        private const val STATE_RECORDING_START = 101
        private const val STATE_RECORDING_PAUSE = 102
        private const val STATE_RECORDING_RELEASE = 103
    }
}
