/*
 * Callback that receives the input box's full current text after each change.
 */
package listener

/**
 * CustomInputView 的输入监听：输入框文字每次改变后收到当前文字。
 */
fun interface InputListener {
    fun convertColor(input: String)
}
