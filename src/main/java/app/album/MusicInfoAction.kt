/*
 * Pushes player state into the music info views: mode 0 the current position, mode 1 the duration,
 * and other modes the play state as the button's selected flag. Each branch does nothing while the
 * binding is null.
 */
package app.album

import com.drameto.small.view.my.album.MusicInfoFragment
import app.binding2.MusicInfoBinding

class MusicInfoAction(
    private val fragment: MusicInfoFragment, private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> (fragment.binding as MusicInfoBinding?)?.let {
                // 拖动中的进度条不跟随播放位置，松手时才跳到拖到的位置
                if (it.progressBar?.isPressed != true) it.progressBar?.progress = data as Int
                it.currentTime?.text = fragment.formatDuration(data as Int)
            }

            1 -> (fragment.binding as MusicInfoBinding?)?.let {
                // Setting max to the total keeps later progress values inside the bar's range.
                it.progressBar?.max = data as Int
                it.totalTime?.text = fragment.formatDuration(data as Int)
            }

            else -> (fragment.binding as MusicInfoBinding?)?.let { binding ->
                binding.playButton?.also { it.isSelected = data as Boolean }
            }
        }
    }
}
