// Replaces uCrop's fragment callback (com.yalantis:ucrop; the served 2.2.0 is pre-AndroidX): the host activity of UCropFragment implements it.
package com.yalantis.ucrop

fun interface OnCropResultListener {
    fun onCropResult(result: CropResult)
}
