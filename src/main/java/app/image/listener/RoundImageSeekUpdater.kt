/*
 * Pushes values from the round image controls onto the screen. Type 0 shows the chosen color as a
 * rounded preview, type 1 writes the radius as a percentage subtitle, and any other type writes
 * the stroke width subtitle.
 */
package app.image.listener

import android.graphics.drawable.GradientDrawable
import com.drameto.basis.R as BasisR
import com.drameto.small.R
import app.binding2.ActivityImageRoundBinding
import com.drameto.small.view.tools.image.RoundImageActivity
import com.drameto.tools.format

class RoundImageSeekUpdater(val activity: RoundImageActivity, val type: Int) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        when (type) {
            0 -> {
                val drawable = GradientDrawable()
                // A null value throws here, so type 0 must always be invoked with a color.
                drawable.setColor(value!!)
                drawable.cornerRadius = activity.resources.getDimension(BasisR.dimen.radius_standard)
                (activity.viewBinding as ActivityImageRoundBinding).colorPreview.background = drawable
            }

            1 -> {
                val binding = activity.viewBinding as ActivityImageRoundBinding
                // A value of 25 is passed to the hint format as 25 %.
                binding.radiusItem.setSubText(format(R.string.round_image_seek_hint, "$value %"))
            }

            else -> {
                val binding = activity.viewBinding as ActivityImageRoundBinding
                binding.strokeItem.setSubText(format(R.string.round_image_seek_stroke, value.toString()))
            }
        }
    }
}
