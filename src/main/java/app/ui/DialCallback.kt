/*
 * Pushes a value into the illumination binding as a function callback. Kind 0 moves the dial, and
 * any other kind shows a spanned result. A value of the wrong type throws.
 */
package app.ui

import android.text.SpannableString
import app.binding2.IlluminationBinding
import com.drameto.small.custom.CustomResultView

class DialCallback(val target: IlluminationBinding, val kind: Int)
  : (Any?) -> Any {
  override fun invoke(value: Any?): Any {
    when (kind) {
      0 -> { target.dialView.setCurrent(value as Int) }
      else -> { CustomResultView.setSpannedResult(target.resultView, value as SpannableString) }
    }
    return Unit
  }
}
