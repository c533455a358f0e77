/*
 * Delivers one callback value by kind: kind 0 puts a list into a FeedbackActivity's adapter, and
 * any other kind sets a DetailBinding's title text.
 */
package app.feedback

import app.binding2.DetailBinding
import com.drameto.small.view.my.feed.FeedbackActivity

class FeedbackCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A non-List value or a non-FeedbackActivity target throws ClassCastException
                // here, but the String element type is not checked at this cast.
                val list = value as List<String>
                val activity = target as FeedbackActivity
                activity.adapter.setItems(list)
            }

            else -> {
                val text = value as String
                with(target as DetailBinding) {
                    titleView.text = text
                }
            }
        }
    }
}
