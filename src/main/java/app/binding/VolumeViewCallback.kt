/*
 * Function and LiveData Observer for the volume screen: kind 0 sets the value text, kind 1 shows a
 * result string, and any other kind moves the dial to an Int.
 */
package app.binding

import androidx.lifecycle.Observer
import app.binding2.VolumeBinding

class VolumeViewCallback(private val binding: VolumeBinding, private val kind: Int) :
    (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as String).also {
                binding.valueText.text = it
            }

            1 -> (value as String).also {
                // The result is always shown with false as the second argument.
                binding.resultView.setResult(it, false)
            }

            else -> (value as Int).also {
                binding.dialView.setCurrent(it)
            }
        }
    }
}
