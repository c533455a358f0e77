/*
 * Plays a wooden-fish sound on every countdown tick, choosing one of three raw clips from the view
 * model's selected effect id. A missing or unknown id falls back to the first clip.
 */
package com.drameto.small.repo

import android.os.CountDownTimer
import com.drameto.small.R
import com.drameto.small.viewmodel.WoodenFishViewModel
import java.lang.ref.WeakReference

class WoodenFishTimer(
    activity: WoodenFishViewModel,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Held weakly so a running timer does not keep the view model alive; once it is collected,
     * ticks do nothing.
     */
    private val viewModelRef = WeakReference<WoodenFishViewModel>(activity)

    override fun onTick(millisUntilFinished: Long) {
        viewModelRef.get()?.run {
            val sound = when ((effectSelection.value?.id)) {
                0 -> R.raw.wooden_fish_1
                1 -> R.raw.wooden_fish_2
                2 -> R.raw.wooden_fish_3
                else -> R.raw.wooden_fish_1
            }
            soundPlayer.run {
                loadRawResource(sound)
                play()
            }
        }
    }

    override fun onFinish() = Unit
}
