/*
 * Rounds a bitmap in runInBackground with ImageTools.toRoundBitmap, using the given start point
 * and length, and publishes the result through the owner's loading LiveData.
 */
package com.drameto.small.viewmodel

import android.graphics.Bitmap
import com.drameto.tools.ImageTools
import app.loading.ViewModelTask

class RoundBitmapTask(
    val owner: PageImageViewModel,
    val bitmap: Bitmap,
    val startX: Float,
    val startY: Float,
    val length: Int
) : ViewModelTask(owner) {

    override fun runInBackground(): Any {
        return ImageTools.toRoundBitmap(bitmap, startX, startY, length, false)
    }

    override fun onSuccess(result: Any?) {
        val dealData = result as Bitmap
        owner.let {
            it.loading.value = dealData
        }
    }
}
