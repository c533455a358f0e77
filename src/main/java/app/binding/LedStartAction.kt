/*
 * Reads the typed text, stores it through the view model, then launches the LED display screen.
 */
package app.binding

import android.content.Intent
import app.binding2.LedBinding
import com.drameto.small.view.tools.other.LedActivity
import com.drameto.small.view.tools.other.LedDisplayActivity
import com.drameto.small.viewmodel.LedViewModel
import com.drameto.tools.isEmpty

class LedStartAction(private val binding: LedBinding, private val viewModel: LedViewModel, private val activity: LedActivity) :
    () -> Unit {
    override fun invoke() {
        val text = binding.inputField.inputText
        // Empty text starts nothing; otherwise the text is stored before the display screen is
        // launched.
        if (!isEmpty(text)) {
            viewModel.insertParams(text!!)
            activity.startActivity(Intent(activity, LedDisplayActivity::class.java))
        }
    }
}
