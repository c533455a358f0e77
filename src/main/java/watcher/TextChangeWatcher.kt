/*
 * After each text edit it sets the target CustomInputView's hasText flag and passes the whole text
 * to that view's inputListener. The before-change and on-change hooks do nothing.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher
import com.drameto.small.custom.CustomInputView
import com.drameto.tools.isNotEmpty

/**
 * 文字改变监听，kind 3：target 为 CustomInputView，更新 hasText 并把文字交给它的 inputListener。
 */
class TextChangeWatcher(private val kind: Int, private val target: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The cast throws if target is not a CustomInputView, and kind is never read.
        val view = target as CustomInputView
        view.hasText = s.isNotEmpty()
        view.inputListener?.convertColor(s.toString())
    }
}
