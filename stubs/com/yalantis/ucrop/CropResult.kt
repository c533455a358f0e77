// Replaces uCrop's crop result (com.yalantis:ucrop; the served 2.2.0 is pre-AndroidX): the result code and data of one crop.
package com.yalantis.ucrop

import android.content.Intent

/**
 * resultCode is Activity.RESULT_OK with the output Uri under UCrop.EXTRA_OUTPUT_URI in data, or
 * UCrop.RESULT_ERROR with no data.
 */
class CropResult(val resultCode: Int, val data: Intent?)
