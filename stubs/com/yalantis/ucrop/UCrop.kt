// Replaces the keys and codes of uCrop's UCrop (com.yalantis:ucrop; the served 2.2.0 is pre-AndroidX) that MediaClippingActivity uses.
package com.yalantis.ucrop

import android.app.Activity

/**
 * Argument keys of UCropFragment and the result code of a failed crop.
 */
object UCrop {
    const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
    const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
    const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
    const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
    const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
    const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"

    const val RESULT_ERROR = Activity.RESULT_FIRST_USER
}
