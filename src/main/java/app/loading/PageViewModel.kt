/*
 * Base view model that holds the observable state a page's UI watches: the page state, which
 * starts as NORMAL, the message and loading-dialog state, and three untyped event holders. message
 * and loadingState are the same objects as their mutable counterparts, not read-only views.
 */
package app.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.livedata.LoadingDialogLiveData
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.entity.PageState
import com.drameto.tools.getString

abstract class PageViewModel : ViewModel() {

    val pageState = MutableLiveData(PageState.NORMAL)

    val mutableMessage = LoadingDialogLiveData<String?>(null)
    val message = mutableMessage
    val dialogEvent = MutableLiveData<Any>()
    val toastEvent = MutableLiveData<Any>()
    val navigationEvent = MutableLiveData<Any>()

    val mutableLoadingState = LoadingDialogLiveData<LoadingDialogState>(LoadingDialogState.NORMAL)
    val loadingState = mutableLoadingState

    fun setPageState(state: PageState) {
        pageState.value = state
    }

    fun showMessage(resId: Int) {
        mutableMessage.setValue(getString(resId))
    }

    /**
     * Toasts use the same message holder as showMessage.
     */
    fun showToast(resId: Int) = showMessage(resId)
}
