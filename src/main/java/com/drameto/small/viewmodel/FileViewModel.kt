/*
 * Page view model that exposes LiveData outputs for file operations. processFile checks that the
 * path exists and then queues a MultiTypeTask on the IO executor with the given fileType and mode
 * 3.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import app.loading.PageViewModel
import com.drameto.small.R
import com.drameto.small.entity.FileType
import com.drameto.tools.FileTools
import com.drameto.tools.ThreadTools

open class FileViewModel: PageViewModel() {

    val loadingState2 = MutableLiveData<Any?>()

    val deletedPath = MutableLiveData<String>()

    val errorMessage = MutableLiveData<Any?>()

    val zipPath = MutableLiveData<String>()

    fun processFile(fileType: FileType, path: String?) {
        // A missing path only shows a message, and no task is queued.
        if (FileTools.isExists(path).not()) {
            showMessage(R.string.file_not_found)
            return
        }
        ThreadTools.executeToIo(MultiTypeTask(this@FileViewModel, path, fileType, 3))
    }

}
