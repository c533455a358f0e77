/*
 * Writes a value into the marquee view of the LED display screen: kind 0 sets the text color, kind
 * 1 the background color, and any other kind the text.
 */
package app.binding

import app.binding2.MarqueeBinding
import com.drameto.small.view.tools.other.LedDisplayActivity

class LedDisplayCallback(private val activity: LedDisplayActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds 0 and 1 cast to Int and others to String, so the wrong value type throws
        // ClassCastException.
        when (kind) {
            0 -> (value as Int).also {
                (activity.viewBinding as MarqueeBinding).marqueeView.setTextColor(it)
            }

            1 -> (value as Int).also {
                (activity.viewBinding as MarqueeBinding).marqueeView.setBackgroundColor(it)
            }

            else -> (value as String).also {
                (activity.viewBinding as MarqueeBinding).marqueeView.text = it
            }
        }
    }
}
