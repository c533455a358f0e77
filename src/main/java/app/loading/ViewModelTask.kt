/*
 * Base for background work bound to a PageViewModel. The ITask callbacks are final and write to
 * the view model's loading state and message, so subclasses supply only runInBackground and
 * onSuccess. onTaskError can still be overridden.
 */
package app.loading

import com.drameto.small.entity.LoadingDialogState
import com.drameto.tools.callback.ITask

abstract class ViewModelTask @JvmOverloads constructor(
    open val viewModel: PageViewModel,
    val dialogState: LoadingDialogState = LoadingDialogState.NORMAL,
) : ITask<Any?>() {

    override fun onTaskError(message: String?) {
        // A null message is dropped.
        message?.let {
            viewModel.mutableMessage.setValue(it)
        }
    }

    final override fun onTaskFinish() {
        // Only a task built with SHOW_DIALOG sends DISMISS_DIALOG.
        if (dialogState == LoadingDialogState.SHOW_DIALOG) {
            viewModel.mutableLoadingState.setValue(LoadingDialogState.DISMISS_DIALOG)
        }
    }

    final override fun onTaskStart() {
        // The task's dialogState is published as given, so a NORMAL task sets the loading state to
        // NORMAL.
        viewModel.mutableLoadingState.setValue(dialogState)
    }

    final override fun onTaskSuccess(result: Any?) {
        onSuccess(result)
    }

    final override fun doBackgroundTask(): Any? {
        return runInBackground()
    }

    abstract fun runInBackground(): Any?

    abstract fun onSuccess(result: Any?)
}
