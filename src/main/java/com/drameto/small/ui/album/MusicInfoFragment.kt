/*
 * Plays one audio file and keeps a seek bar and elapsed-time label in step with it. The path comes
 * from the "file_path" argument or setFilePath, and initData hands it to a MediaPlayer that
 * prepares asynchronously. initListener wires the play button and the seek bar. The fragment is
 * itself a Runnable that re-posts to the main handler every 50 ms to refresh progress, and it
 * shares the isSeeking flag with the seek bar listener; onDestroy stops that loop and releases the
 * player.
 */
package com.drameto.small.ui.album

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.viewbinding.ViewBinding
import com.drameto.small.base.BaseAlbumFragment
import com.drameto.small.custom.SeekBarChangeListener
import com.drameto.small.databinding.MusicInfoBinding
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools

class MusicInfoFragment : BaseAlbumFragment<MusicInfoBinding>(), Runnable {

    private var filePath = ""


    /**
     * Set while the user drags the seek bar, so run() does not overwrite the thumb position the
     * user is moving.
     */
    private var isSeeking = false
    /**
     * Created with the fragment and released only in onDestroy, so it must not be used after that.
     */
    private val mediaPlayer = MediaPlayer()

    override fun getFilePath(): String {
        return filePath
    }

    override fun readArguments() {
        // Missing arguments leave the path empty rather than null.
        filePath = arguments?.getString("file_path") ?: ""
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MusicInfoBinding.inflate(inflater, container, false)
    }

    override fun setFilePath(path: String) {
        this.filePath = path
    }

    override fun initData(savedInstanceState: Bundle?) {
        mediaPlayer.setDataSource(filePath)
        mediaPlayer.isLooping = false
        // Returns at once; the player is ready for start() only after the prepared callback set in
        // initListener runs.
        mediaPlayer.prepareAsync()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        mediaPlayer.setOnPreparedListener(MusicPreparedListener(this))
        mediaPlayer.setOnCompletionListener(MusicCompletionListener(this))
        viewBinding?.apply {
            // Toggles between pause and play; the button's selected state mirrors playback
            BaseTools.setOnClickStableListener(btnPlay) {
                mediaPlayer.run {
                    if (viewBinding?.btnPlay?.isSelected == true) {
                        pause()
                        viewBinding?.btnPlay?.isSelected = false
                    } else {
                        start()
                        viewBinding?.btnPlay?.isSelected = true
                    }
                }
            }
        }
        viewBinding?.apply {
            seekBar.setOnSeekBarChangeListener(
                object : SeekBarChangeListener() {
                    override fun onStartTrackingTouch(seekBar: AppCompatSeekBar) {
                        isSeeking = true
                    }

                    override fun onStopTrackingTouch(seekBar: AppCompatSeekBar) {
                        isSeeking = false
                        // Bar progress is used directly as milliseconds, which matches run()
                        // writing currentPosition into progress.
                        mediaPlayer.seekTo(seekBar.progress)
                        // Posts the refresh Runnable so the bar and label update from the new
                        // position.
                        ThreadTools.mainHandler.post(this@MusicInfoFragment)
                    }
                }
            )
        }
    }

    private val hourMillis = 3600000
    private val minuteMillis = 60000
    private val secondMillis = 1000

    /**
     * Splits milliseconds into hours, minutes and seconds with division and remainders, and drops
     * the hour field when it is zero; 3725000 gives 1 h, 2 min and 5 s, so "01:02:05", while 65000
     * gives "01:05".
     */
    private fun formatTime(millis: Int): String {
        val hours = millis / hourMillis
        val minutes = (millis % hourMillis) / minuteMillis
        val seconds = (millis % minuteMillis) / secondMillis
        val stringBuilder = StringBuilder()
        if (hours > 0) {
            stringBuilder.append(padTwoDigits(hours))
            stringBuilder.append(":")
        }
        stringBuilder.append(padTwoDigits(minutes))
        stringBuilder.append(":")
        stringBuilder.append(padTwoDigits(seconds))
        return stringBuilder.toString()
    }

    private fun padTwoDigits(num: Int): String {
        // Values up to 9 get a leading zero, so 5 becomes "05" and 12 stays "12".
        return if (num <= 9) "0$num" else num.toString()
    }


    override fun run() {
        // Re-posts itself first so the 50 ms loop keeps running while the user seeks; only the UI
        // update is skipped.
        ThreadTools.mainHandler.postDelayed(this, 50)
        if (isSeeking) return
        val currentPosition = mediaPlayer.currentPosition
        viewBinding?.seekBar?.progress = currentPosition
        viewBinding?.tvStartTime?.text = formatTime(currentPosition)
    }

    override fun onDestroy() {
        // Removing the callbacks before release stops run() from reading currentPosition on a
        // released player.
        ThreadTools.mainHandler.removeCallbacks(this)
        mediaPlayer.release()
        super.onDestroy()
    }

}
