/*
 * Function callback for the metal detector binding. Kind 0 sets the value text, kind 1 moves the
 * dial, and any other kind shows a string result.
 */
package app.ui

import android.text.SpannableString
import app.binding2.MetalDetectorBinding

class MetalCallback(val target: MetalDetectorBinding, val kind: Int)
  : (Any?) -> Any {
  override fun invoke(value: Any?): Any {
    when (kind) {
      0 -> { target.valueText.text = value as SpannableString }
      1 -> { target.dialView.setCurrent(value as Int) }
      else -> { target.resultView.setResult(value as String, false) }
    }
    return Unit
  }
}
