/*
 * Holds the menu dialog's state across configuration changes: entries, title LiveData, main style,
 * cancel flags and callback. MenuDialog fills it through setBuilder and reads it back when binding
 * views and answering cancel queries.
 */
package com.drameto.dialog.modal.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drameto.dialog.callback.IMenuCallback
import com.drameto.dialog.entity.MenuEntity
import com.drameto.dialog.entity.TextInfoEntity

class MenuViewModel : ViewModel() {

    private var _callback: IMenuCallback? = null
    val callback: IMenuCallback?
        get() = _callback

    /**
     * Set only by setBuilder with a non-null builder; null until then.
     */
    var mainTextInfo: TextInfoEntity? = null
        private set
    val menuList = mutableListOf<MenuEntity>()

    val mTitleTextInfo = MutableLiveData<TextInfoEntity>()

    private var cancel: Boolean = true
    private var canceledOnTouchOutside: Boolean = true

    val isCancel: Boolean
        get() = cancel
    val isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside


    /**
     * This runs when the owning fragment is finally destroyed, not on a configuration change.
     */
    override fun onCleared() {
        super.onCleared()
        _callback?.onDismiss()
    }

    fun setBuilder(
        builder: MenuBuilder?,
        callback: IMenuCallback?,
    ) {
        builder.let {
            if (it != null) {
                mTitleTextInfo.value = it.titleTextInfo

                mainTextInfo = it.mainTextInfo
                cancel = it.isCancel
                canceledOnTouchOutside = it.isCanceledOnTouchOutside

                // Each non-null builder appends its entries to those already held, since nothing
                // clears the list.
                menuList.addAll(it.list)
            }
        }
        // A null callback leaves any earlier one in place.
        callback?.let {
            _callback = it
        }
    }
}
