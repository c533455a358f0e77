/*
 * Page view model for a file list opened from an Intent. It reads an index and a path from the
 * extras and starts in the empty page state. When both values are usable, it queues an
 * AsyncLoadTask on the IO thread. Its LiveData fields carry the loading state, the selection-mode
 * icon, the select-all flag with its derived label, toasts, results and errors for the view.
 * toggleSelectAll flips the mode and clears the marks on the items held in selectedItems.
 */
package com.drameto.small.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.drameto.small.R
import app.entity.file.AlbumListEntity
import com.drameto.small.entity.PageState
import com.drameto.tools.ThreadTools
import com.drameto.tools.getString
import com.drameto.tools.isEmpty
import app.livedata.LoadingDialogLiveData
import app.loading.PageViewModel

class FileListViewModel(intent: Intent) : PageViewModel() {

    val selectedItems = ArrayList<AlbumListEntity>()

    /**
     * Extras are read on first access. A missing index gives -1 and a missing path gives an empty
     * string, and the init check treats either as nothing to load.
     */
    private val indexLazy = lazy { intent.getIntExtra("index", -1) }
    val pathLazy = lazy { intent.getStringExtra("path") ?: "" }

    val index: Int by indexLazy
    val path: String by pathLazy

    /**
     * Kotlin initializes in declaration order, so this block runs before the LiveData properties
     * declared below it exist.
     */
    init {
        setPageState(PageState.Empty)

        val rootPath = pathLazy.value
        if (!rootPath.isEmpty() && index >= 0) {
            ThreadTools.executeToIo(AsyncLoadTask(this, 0))
        }
    }

    /**加载状态loadingState*/
    val loadState = LoadingDialogLiveData<Int?>(null)

    val pendingState = LoadingDialogLiveData<Int?>(null)

    /** 标题栏多选按钮的图标，随选择模式切换 */
    val selectIcon = MutableLiveData<Int>()

    //全选
    val selectAllFlag = MutableLiveData<Boolean>(false)
    val toastMessage: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * The label follows the flag: true shows the reverse-selection text and false shows the
     * default text.
     */
    val selectAllText: LiveData<String> = selectAllFlag.map {
        if (it) getString(R.string.selected_reverse) else getString(R.string.selected_default)
    }

    val resultLive = MutableLiveData<Any>()
    val errorLive = MutableLiveData<Any>()

    fun toggleSelectAll() {
    toastMessage.value = getString(R.string.selected_default)
    // set holds the mode before the toggle. Leaving the mode (true) restores the multi-select
    // icon, and entering it (false) shows the close icon.
    val set = selectAllFlag.value!!
    selectAllFlag.value = !set
    selectIcon.value = if (set) R.drawable.icon_multiple_select else R.drawable.icon_close
    // Clears the select mark on each stored item but leaves the items in the list.
    selectedItems.forEach { it.isSelect = false }
    selectedIndex = 0
}

    var selectedIndex = 0
}
