/*
 * Callback that receives the new progress value whenever the progress changes.
 */
package listener

/**
 * CustomSeekBarView 的进度监听：进度改变时收到新的进度值。
 */
fun interface ChangeListener {
    fun onProgress(progress: Int)
}
