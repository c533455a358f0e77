/*
 * Routes seek bar events by kind: with kind 0 the target is a CustomSeekBarView that mirrors and
 * forwards each progress change, and with any other kind the target is a MusicInfoFragment whose
 * player seeks when the user lets go.
 */
package app.ui.seekbar

import android.widget.SeekBar
import com.drameto.small.custom.CustomSeekBarView
import com.drameto.small.entity.AudioState
import com.drameto.small.view.my.album.MusicInfoFragment

class SeekBarListener(
    private val target: Any,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Other kinds ignore live progress, so a music bar seeks once per drag, not on every step.
        when (kind) {
            0 -> {
                (target as CustomSeekBarView).apply {
                    progressValue = progress

                    // With no listener set, only progressValue is updated.
                    changeListener?.onProgress(progress)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            // Kind 0 already handled every change during the drag.
            0 -> {}

            else -> onTrackingStopped(seekBar)
        }
    }

    private fun onSeekStateChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
    }

    private fun onTrackingStarted(seekBar: SeekBar?) {

    }

    private fun onTrackingStopped(seekBar: SeekBar?) {
        // A target that is not a MusicInfoFragment throws here for any nonzero kind.
        val viewModel = (target as MusicInfoFragment).viewModel
        // A null bar seeks to position 0.
        val progress = seekBar?.progress ?: 0
        val audio = viewModel.mediaHolder
        // Seeking is skipped while the player is idle or still preparing
        if (audio.state.value == AudioState.IDLE ||
            audio.state.value == AudioState.PREPARING ||
            audio.state.value == AudioState.PREPARING
        ) {
            return
        }
        // Progress is used directly as the seek position, so the bar's max must be in the player's
        // position units.
        audio.mediaPlayer.seekTo(progress)
    }

    private fun onTrackingEnded(seekBar: SeekBar?) {

    }

}
