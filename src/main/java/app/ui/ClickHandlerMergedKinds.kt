// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into ClickHandler
// (MaterialDatePicker's input-mode toggle, the clear-text, dropdown and password-toggle end icons of Material's text field),
// and kinds 15 to 17, which call static click helpers that the dialogs and BaseTools do not have (their clicks are lambdas).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds.

import com.google.android.material.textfield.r_2
      11 -> {
        val picker = target as MaterialDatePicker<*>
        picker.x.isEnabled = picker.a().g()
        picker.v.toggle()
        // Flips o between 0 and 1. Any value other than 1, including 0, becomes 1.
        picker.o = if (picker.o == 1) 0 else 1
        picker.e(picker.v)
        picker.d()
      }
      12 -> {
        val delegate = target as com.google.android.material.textfield.c_2
        val editText = delegate.i
        // Clearing and q() happen only when an EditText is attached.
        if (editText != null) {
          val text = editText.text
          text?.clear()
          delegate.q()
        }
      }
      13 -> { (target as com.google.android.material.textfield.h_2).u() }
      14 -> {
        val delegate = target as r_2
        val editText = delegate.f
        if (editText != null) {
          // The caret is saved first because replacing the transformation method can move it. A
          // value of -1 means there is no selection, so restoring is skipped.
          val selectionEnd = editText.selectionEnd
          val current = delegate.f
          // Only an existing password mask is removed. Any other state, including none, gets
          // masked.
          if (current != null && current.transformationMethod is PasswordTransformationMethod) {
            delegate.f.transformationMethod = null
          } else {
            delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          if (selectionEnd >= 0) {
            delegate.f.setSelection(selectionEnd)
          }
          delegate.q()
        }
      }
      15 -> { ColorPickerDialog.onNegativeClick(target as ColorPickerDialog, v) }
      16 -> { InputDialog.onNegativeClick(target as InputDialog, v) }
      17 -> { BaseTools.setOnClickStable(target as d3.a_2, v) }
